/*
 * Holds process-wide kotlin.Lazy wrappers around indexed string loaders, so each StringResource is
 * created on first access and then reused. The static initializer builds every wrapper when the
 * class is initialized but calls no loader's invoke. A loader runs the first time its Lazy's
 * getValue is called, either through one of the two typed getters or by reading a public field
 * directly. Field names encode their source: groupN names the loader class and ItemK the index
 * passed to it. Group1 uses StringResourcesTwo, group2 ProfileRecordingStringLoader, group3
 * SessionDeleteStringLoader and group4 SessionSortStringLoader.
 */
package app.strings;

import kotlin.Lazy;
import org.jetbrains.compose.resources.StringResource;
import kotlin.LazyKt;

/**
 * Abstract so it cannot be instantiated; every member is static.
 */
public abstract class StringResources {

   /**
    * The fields are typed as raw Lazy, so reading one directly yields an Object from getValue that
    * the caller must cast to StringResource, as the two getters below do.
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
    * Declared apart from the fields above but named by the same rule. Declaration order does not
    * matter, since each field is assigned by name in the static block. As static finals, each must
    * be assigned there exactly once or the class will not compile.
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
      LazyKt.lazy(new StringResourcesTwo(3));
      // LazyKt.lazy with no mode argument returns a synchronized Lazy. The first getValue runs the
      // loader's invoke under a lock and caches the result, so several threads reading the same
      // field for the first time still get one shared instance.
      group1Item5 = LazyKt.lazy(new StringResourcesTwo(5));
      group1Item17 = LazyKt.lazy(new StringResourcesTwo(17));
      LazyKt.lazy(new StringResourcesTwo(29));
      LazyKt.lazy(new ProfileRecordingStringLoader(11));
      LazyKt.lazy(new ProfileRecordingStringLoader(23));
      LazyKt.lazy(new SessionDeleteStringLoader(5));
      LazyKt.lazy(new SessionDeleteStringLoader(17));
      LazyKt.lazy(new SessionDeleteStringLoader(29));
      LazyKt.lazy(new SessionSortStringLoader(11));
      LazyKt.lazy(new StringResourcesTwo(14));
      // The number after Item always equals the constructor argument: group1Item25 wraps
      // StringResourcesTwo(25) and group2Item6 wraps ProfileRecordingStringLoader(6). A new field
      // must keep this rule so its name still tells which entry it holds.
      group1Item25 = LazyKt.lazy(new StringResourcesTwo(25));
      group2Item6 = LazyKt.lazy(new ProfileRecordingStringLoader(6));
      group2Item17 = LazyKt.lazy(new ProfileRecordingStringLoader(17));
      group2Item28 = LazyKt.lazy(new ProfileRecordingStringLoader(28));
      group3Item9 = LazyKt.lazy(new SessionDeleteStringLoader(9));
      group3Item20 = LazyKt.lazy(new SessionDeleteStringLoader(20));
      group4Item1 = LazyKt.lazy(new SessionSortStringLoader(1));
      group4Item12 = LazyKt.lazy(new SessionSortStringLoader(12));
      // Assignments run in source order during class initialization, grouped by loader and
      // ascending by index. At this point only the loader objects and their Lazy wrappers are
      // created, and no invoke method is called.
      group1Item4 = LazyKt.lazy(new StringResourcesTwo(4));
      group1Item6 = LazyKt.lazy(new StringResourcesTwo(6));
      group1Item7 = LazyKt.lazy(new StringResourcesTwo(7));
      group1Item8 = LazyKt.lazy(new StringResourcesTwo(8));
      group1Item9 = LazyKt.lazy(new StringResourcesTwo(9));
      group1Item10 = LazyKt.lazy(new StringResourcesTwo(10));
      LazyKt.lazy(new StringResourcesTwo(11));
      group1Item12 = LazyKt.lazy(new StringResourcesTwo(12));
      group1Item13 = LazyKt.lazy(new StringResourcesTwo(13));
      group1Item15 = LazyKt.lazy(new StringResourcesTwo(15));
      group1Item16 = LazyKt.lazy(new StringResourcesTwo(16));
      group1Item18 = LazyKt.lazy(new StringResourcesTwo(18));
      group1Item19 = LazyKt.lazy(new StringResourcesTwo(19));
      group1Item20 = LazyKt.lazy(new StringResourcesTwo(20));
      group1Item21 = LazyKt.lazy(new StringResourcesTwo(21));
      group1Item22 = LazyKt.lazy(new StringResourcesTwo(22));
      group1Item23 = LazyKt.lazy(new StringResourcesTwo(23));
      LazyKt.lazy(new StringResourcesTwo(24));
      group1Item26 = LazyKt.lazy(new StringResourcesTwo(26));
      group1Item27 = LazyKt.lazy(new StringResourcesTwo(27));
      group1Item28 = LazyKt.lazy(new StringResourcesTwo(28));
      // group2Item6, group2Item17 and group2Item28 were already assigned earlier in the block, so
      // this run of ProfileRecordingStringLoader assignments leaves them out. Assigning the same
      // final field twice would not compile.
      group2Item0 = LazyKt.lazy(new ProfileRecordingStringLoader(0));
      LazyKt.lazy(new ProfileRecordingStringLoader(1));
      LazyKt.lazy(new ProfileRecordingStringLoader(2));
      group2Item3 = LazyKt.lazy(new ProfileRecordingStringLoader(3));
      group2Item4 = LazyKt.lazy(new ProfileRecordingStringLoader(4));
      group2Item5 = LazyKt.lazy(new ProfileRecordingStringLoader(5));
      LazyKt.lazy(new ProfileRecordingStringLoader(7));
      LazyKt.lazy(new ProfileRecordingStringLoader(8));
      group2Item9 = LazyKt.lazy(new ProfileRecordingStringLoader(9));
      LazyKt.lazy(new ProfileRecordingStringLoader(10));
      LazyKt.lazy(new ProfileRecordingStringLoader(12));
      LazyKt.lazy(new ProfileRecordingStringLoader(13));
      LazyKt.lazy(new ProfileRecordingStringLoader(14));
      group2Item15 = LazyKt.lazy(new ProfileRecordingStringLoader(15));
      group2Item16 = LazyKt.lazy(new ProfileRecordingStringLoader(16));
      LazyKt.lazy(new ProfileRecordingStringLoader(18));
      LazyKt.lazy(new ProfileRecordingStringLoader(19));
      LazyKt.lazy(new ProfileRecordingStringLoader(20));
      LazyKt.lazy(new ProfileRecordingStringLoader(21));
      group2Item22 = LazyKt.lazy(new ProfileRecordingStringLoader(22));
      group2Item24 = LazyKt.lazy(new ProfileRecordingStringLoader(24));
      group2Item25 = LazyKt.lazy(new ProfileRecordingStringLoader(25));
      group2Item26 = LazyKt.lazy(new ProfileRecordingStringLoader(26));
      group2Item27 = LazyKt.lazy(new ProfileRecordingStringLoader(27));
      group2Item29 = LazyKt.lazy(new ProfileRecordingStringLoader(29));
      // group3Item9 and group3Item20 were set earlier, which is why this run of
      // SessionDeleteStringLoader assignments skips them.
      group3Item0 = LazyKt.lazy(new SessionDeleteStringLoader(0));
      group3Item1 = LazyKt.lazy(new SessionDeleteStringLoader(1));
      group3Item2 = LazyKt.lazy(new SessionDeleteStringLoader(2));
      LazyKt.lazy(new SessionDeleteStringLoader(3));
      LazyKt.lazy(new SessionDeleteStringLoader(4));
      group3Item6 = LazyKt.lazy(new SessionDeleteStringLoader(6));
      group3Item7 = LazyKt.lazy(new SessionDeleteStringLoader(7));
      LazyKt.lazy(new SessionDeleteStringLoader(8));
      LazyKt.lazy(new SessionDeleteStringLoader(10));
      LazyKt.lazy(new SessionDeleteStringLoader(11));
      LazyKt.lazy(new SessionDeleteStringLoader(12));
      LazyKt.lazy(new SessionDeleteStringLoader(13));
      group3Item14 = LazyKt.lazy(new SessionDeleteStringLoader(14));
      group3Item15 = LazyKt.lazy(new SessionDeleteStringLoader(15));
      group3Item16 = LazyKt.lazy(new SessionDeleteStringLoader(16));
      group3Item18 = LazyKt.lazy(new SessionDeleteStringLoader(18));
      group3Item19 = LazyKt.lazy(new SessionDeleteStringLoader(19));
      group3Item21 = LazyKt.lazy(new SessionDeleteStringLoader(21));
      LazyKt.lazy(new SessionDeleteStringLoader(22));
      group3Item23 = LazyKt.lazy(new SessionDeleteStringLoader(23));
      group3Item24 = LazyKt.lazy(new SessionDeleteStringLoader(24));
      group3Item25 = LazyKt.lazy(new SessionDeleteStringLoader(25));
      group3Item26 = LazyKt.lazy(new SessionDeleteStringLoader(26));
      group3Item27 = LazyKt.lazy(new SessionDeleteStringLoader(27));
      LazyKt.lazy(new SessionDeleteStringLoader(28));
      // group4Item1 and group4Item12 come from the earlier part of the block; the remaining
      // SessionSortStringLoader fields are set here.
      group4Item0 = LazyKt.lazy(new SessionSortStringLoader(0));
      group4Item2 = LazyKt.lazy(new SessionSortStringLoader(2));
      group4Item3 = LazyKt.lazy(new SessionSortStringLoader(3));
      LazyKt.lazy(new SessionSortStringLoader(4));
      group4Item5 = LazyKt.lazy(new SessionSortStringLoader(5));
      group4Item6 = LazyKt.lazy(new SessionSortStringLoader(6));
      group4Item7 = LazyKt.lazy(new SessionSortStringLoader(7));
      group4Item8 = LazyKt.lazy(new SessionSortStringLoader(8));
      group4Item9 = LazyKt.lazy(new SessionSortStringLoader(9));
      group4Item10 = LazyKt.lazy(new SessionSortStringLoader(10));
   }

   /**
    * Forces group2Item28, which wraps ProfileRecordingStringLoader(28), on first call and casts
    * the cached value. If that loader produced anything other than a StringResource, the cast
    * would throw ClassCastException on this and every later call.
    */
   public static final StringResource getGroup2Item28() {
      return (StringResource)group2Item28.getValue();
   }

   /**
    * Same pattern for group2Item16, which wraps ProfileRecordingStringLoader(16). Repeated calls
    * return the identical instance because the Lazy caches it after the first.
    */
   public static final StringResource getGroup2Item16() {
      return (StringResource)group2Item16.getValue();
   }
}
