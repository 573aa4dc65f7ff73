package app.strings;

import core.Lazy;
import resource.StringResource;
import singleton.CursorUtil;

/**
 * Holds shared Lazy handles as static finals. Java runs this static block once and finishes it
 * before any thread can read these fields, so every handle is in place before first use.
 */
public abstract class StringResources {

   /**
    * Each field name pairs a group with an index and is assigned from that group's factory with
    * the same index, e.g. group2Item28 from Group2Factory(28). Renumbering a factory call means
    * renaming the matching field too.
    */
   public static final Lazy group1Item5;
   public static final Lazy group1Item17;
   public static final Lazy group1Item25;
   public static final Lazy group2Item6;
   public static final Lazy group2Item17;
   public static final Lazy group2Item28;
   public static final Lazy group3Item9;
   public static final Lazy group3Item20;
   public static final Lazy group4Item1;
   public static final Lazy group4Item12;
   /**
    * Declaration order differs from assignment order. Because the fields are final, Java requires
    * each one to be assigned exactly once in the static block, so adding a field without an
    * assignment will not compile.
    */
   public static final Lazy group1Item4;
   public static final Lazy group1Item6;
   public static final Lazy group1Item7;
   public static final Lazy group1Item8;
   public static final Lazy group1Item9;
   public static final Lazy group1Item10;
   public static final Lazy group1Item12;
   public static final Lazy group1Item13;
   public static final Lazy group1Item15;
   public static final Lazy group1Item16;
   public static final Lazy group1Item18;
   public static final Lazy group1Item19;
   public static final Lazy group1Item20;
   public static final Lazy group1Item21;
   public static final Lazy group1Item22;
   public static final Lazy group1Item23;
   public static final Lazy group1Item26;
   public static final Lazy group1Item27;
   public static final Lazy group1Item28;
   public static final Lazy group2Item0;
   public static final Lazy group2Item3;
   public static final Lazy group2Item4;
   public static final Lazy group2Item5;
   public static final Lazy group2Item9;
   public static final Lazy group2Item15;
   public static final Lazy group2Item16;
   public static final Lazy group2Item22;
   public static final Lazy group2Item24;
   public static final Lazy group2Item25;
   public static final Lazy group2Item26;
   public static final Lazy group2Item27;
   public static final Lazy group2Item29;
   public static final Lazy group3Item0;
   public static final Lazy group3Item1;
   public static final Lazy group3Item2;
   public static final Lazy group3Item6;
   public static final Lazy group3Item7;
   public static final Lazy group3Item14;
   public static final Lazy group3Item15;
   public static final Lazy group3Item16;
   public static final Lazy group3Item18;
   public static final Lazy group3Item19;
   public static final Lazy group3Item21;
   public static final Lazy group3Item23;
   public static final Lazy group3Item24;
   public static final Lazy group3Item25;
   public static final Lazy group3Item26;
   public static final Lazy group3Item27;
   public static final Lazy group4Item0;
   public static final Lazy group4Item2;
   public static final Lazy group4Item3;
   public static final Lazy group4Item5;
   public static final Lazy group4Item6;
   public static final Lazy group4Item7;
   public static final Lazy group4Item8;
   public static final Lazy group4Item9;
   public static final Lazy group4Item10;

   static {
      // Some calls store nothing. Each still builds its factory and runs CursorUtil.lazy here at
      // class load, so deleting one changes which calls run. Across stored and unstored calls,
      // each group uses every index exactly once: Group1 3 to 29, Group2 and Group3 0 to 29,
      // Group4 0 to 12.
      CursorUtil.lazy(new Group1Factory(3));
      group1Item5 = CursorUtil.lazy(new Group1Factory(5));
      group1Item17 = CursorUtil.lazy(new Group1Factory(17));
      CursorUtil.lazy(new Group1Factory(29));
      CursorUtil.lazy(new Group2Factory(11));
      CursorUtil.lazy(new Group2Factory(23));
      CursorUtil.lazy(new Group3Factory(5));
      CursorUtil.lazy(new Group3Factory(17));
      CursorUtil.lazy(new Group3Factory(29));
      CursorUtil.lazy(new Group4Factory(11));
      CursorUtil.lazy(new Group1Factory(14));
      group1Item25 = CursorUtil.lazy(new Group1Factory(25));
      group2Item6 = CursorUtil.lazy(new Group2Factory(6));
      group2Item17 = CursorUtil.lazy(new Group2Factory(17));
      group2Item28 = CursorUtil.lazy(new Group2Factory(28));
      group3Item9 = CursorUtil.lazy(new Group3Factory(9));
      group3Item20 = CursorUtil.lazy(new Group3Factory(20));
      group4Item1 = CursorUtil.lazy(new Group4Factory(1));
      group4Item12 = CursorUtil.lazy(new Group4Factory(12));
      group1Item4 = CursorUtil.lazy(new Group1Factory(4));
      group1Item6 = CursorUtil.lazy(new Group1Factory(6));
      group1Item7 = CursorUtil.lazy(new Group1Factory(7));
      group1Item8 = CursorUtil.lazy(new Group1Factory(8));
      group1Item9 = CursorUtil.lazy(new Group1Factory(9));
      group1Item10 = CursorUtil.lazy(new Group1Factory(10));
      CursorUtil.lazy(new Group1Factory(11));
      group1Item12 = CursorUtil.lazy(new Group1Factory(12));
      group1Item13 = CursorUtil.lazy(new Group1Factory(13));
      group1Item15 = CursorUtil.lazy(new Group1Factory(15));
      group1Item16 = CursorUtil.lazy(new Group1Factory(16));
      group1Item18 = CursorUtil.lazy(new Group1Factory(18));
      group1Item19 = CursorUtil.lazy(new Group1Factory(19));
      group1Item20 = CursorUtil.lazy(new Group1Factory(20));
      group1Item21 = CursorUtil.lazy(new Group1Factory(21));
      group1Item22 = CursorUtil.lazy(new Group1Factory(22));
      group1Item23 = CursorUtil.lazy(new Group1Factory(23));
      CursorUtil.lazy(new Group1Factory(24));
      group1Item26 = CursorUtil.lazy(new Group1Factory(26));
      group1Item27 = CursorUtil.lazy(new Group1Factory(27));
      group1Item28 = CursorUtil.lazy(new Group1Factory(28));
      group2Item0 = CursorUtil.lazy(new Group2Factory(0));
      CursorUtil.lazy(new Group2Factory(1));
      CursorUtil.lazy(new Group2Factory(2));
      group2Item3 = CursorUtil.lazy(new Group2Factory(3));
      group2Item4 = CursorUtil.lazy(new Group2Factory(4));
      group2Item5 = CursorUtil.lazy(new Group2Factory(5));
      CursorUtil.lazy(new Group2Factory(7));
      CursorUtil.lazy(new Group2Factory(8));
      group2Item9 = CursorUtil.lazy(new Group2Factory(9));
      CursorUtil.lazy(new Group2Factory(10));
      CursorUtil.lazy(new Group2Factory(12));
      CursorUtil.lazy(new Group2Factory(13));
      CursorUtil.lazy(new Group2Factory(14));
      group2Item15 = CursorUtil.lazy(new Group2Factory(15));
      group2Item16 = CursorUtil.lazy(new Group2Factory(16));
      CursorUtil.lazy(new Group2Factory(18));
      CursorUtil.lazy(new Group2Factory(19));
      CursorUtil.lazy(new Group2Factory(20));
      CursorUtil.lazy(new Group2Factory(21));
      group2Item22 = CursorUtil.lazy(new Group2Factory(22));
      group2Item24 = CursorUtil.lazy(new Group2Factory(24));
      group2Item25 = CursorUtil.lazy(new Group2Factory(25));
      group2Item26 = CursorUtil.lazy(new Group2Factory(26));
      group2Item27 = CursorUtil.lazy(new Group2Factory(27));
      group2Item29 = CursorUtil.lazy(new Group2Factory(29));
      group3Item0 = CursorUtil.lazy(new Group3Factory(0));
      group3Item1 = CursorUtil.lazy(new Group3Factory(1));
      group3Item2 = CursorUtil.lazy(new Group3Factory(2));
      CursorUtil.lazy(new Group3Factory(3));
      CursorUtil.lazy(new Group3Factory(4));
      group3Item6 = CursorUtil.lazy(new Group3Factory(6));
      group3Item7 = CursorUtil.lazy(new Group3Factory(7));
      CursorUtil.lazy(new Group3Factory(8));
      CursorUtil.lazy(new Group3Factory(10));
      CursorUtil.lazy(new Group3Factory(11));
      CursorUtil.lazy(new Group3Factory(12));
      CursorUtil.lazy(new Group3Factory(13));
      group3Item14 = CursorUtil.lazy(new Group3Factory(14));
      group3Item15 = CursorUtil.lazy(new Group3Factory(15));
      group3Item16 = CursorUtil.lazy(new Group3Factory(16));
      group3Item18 = CursorUtil.lazy(new Group3Factory(18));
      group3Item19 = CursorUtil.lazy(new Group3Factory(19));
      group3Item21 = CursorUtil.lazy(new Group3Factory(21));
      CursorUtil.lazy(new Group3Factory(22));
      group3Item23 = CursorUtil.lazy(new Group3Factory(23));
      group3Item24 = CursorUtil.lazy(new Group3Factory(24));
      group3Item25 = CursorUtil.lazy(new Group3Factory(25));
      group3Item26 = CursorUtil.lazy(new Group3Factory(26));
      group3Item27 = CursorUtil.lazy(new Group3Factory(27));
      CursorUtil.lazy(new Group3Factory(28));
      group4Item0 = CursorUtil.lazy(new Group4Factory(0));
      group4Item2 = CursorUtil.lazy(new Group4Factory(2));
      group4Item3 = CursorUtil.lazy(new Group4Factory(3));
      CursorUtil.lazy(new Group4Factory(4));
      group4Item5 = CursorUtil.lazy(new Group4Factory(5));
      group4Item6 = CursorUtil.lazy(new Group4Factory(6));
      group4Item7 = CursorUtil.lazy(new Group4Factory(7));
      group4Item8 = CursorUtil.lazy(new Group4Factory(8));
      group4Item9 = CursorUtil.lazy(new Group4Factory(9));
      group4Item10 = CursorUtil.lazy(new Group4Factory(10));
   }

   /**
    * Returns the value behind group2Item28 cast to StringResource. A provider that yields any
    * other type fails here with ClassCastException. The first call also triggers the static block
    * if it has not run yet.
    */
   public static final StringResource getGroup2Item28() {
      return (StringResource)group2Item28.getValue();
   }

   /**
    * Same as getGroup2Item28 but for group2Item16. The cast rule and the class-load trigger are
    * the same.
    */
   public static final StringResource getGroup2Item16() {
      return (StringResource)group2Item16.getValue();
   }
}
