package app.strings;

import K6.n_2;
import singleton.a_2;
import l8.v_2;
import resources.ResourceFactory;

/**
 * Lazily created string resources.
 */
public abstract class StringResourceKeys {
    /**
     * Each field holds the result of a_2.B applied to a factory, and the number in the field name
     * matches the index given to that factory, as resource13 with ResourceFactory(13). Keep the
     * two in step when adding a field. Callers pick a string by field name, while the factory
     * receives only the index.
     */
    public static final n_2 resource13 = a_2.B(new ResourceFactory(13));
    public static final n_2 resource15 = a_2.B(new ResourceFactory(15));
    public static final n_2 resource27 = a_2.B(new ResourceFactory(27));
    /**
     * The same index numbers recur under all four factory classes. An index only identifies an
     * entry together with its class, so CalibrationStrings(9) and GeneralStrings(9) are separate
     * fields.
     */
    public static final n_2 calibrationString9 = a_2.B(new CalibrationStrings(9));
    public static final n_2 calibrationString21 = a_2.B(new CalibrationStrings(21));
    public static final n_2 calibrationOverlayString3 = a_2.B(new CalibrationOverlayStrings(3));
    public static final n_2 calibrationOverlayString15 = a_2.B(new CalibrationOverlayStrings(15));
    public static final n_2 calibrationOverlayString27 = a_2.B(new CalibrationOverlayStrings(27));
    public static final n_2 generalString9 = a_2.B(new GeneralStrings(9));
    public static final n_2 generalString21 = a_2.B(new GeneralStrings(21));
    public static final n_2 resource24 = a_2.B(new ResourceFactory(24));
    public static final n_2 calibrationString5 = a_2.B(new CalibrationStrings(5));
    public static final n_2 calibrationString16 = a_2.B(new CalibrationStrings(16));
    public static final n_2 calibrationString27 = a_2.B(new CalibrationStrings(27));
    public static final n_2 calibrationOverlayString8 = a_2.B(new CalibrationOverlayStrings(8));
    public static final n_2 calibrationOverlayString19 = a_2.B(new CalibrationOverlayStrings(19));
    public static final n_2 generalString0 = a_2.B(new GeneralStrings(0));
    public static final n_2 generalString11 = a_2.B(new GeneralStrings(11));
    public static final n_2 generalString22 = a_2.B(new GeneralStrings(22));
    public static final n_2 resource14 = a_2.B(new ResourceFactory(14));
    /**
     * These finals have no initializer and get their value in the static block below. Java
     * requires each to be assigned exactly once by the end of class initialization, so dropping an
     * assignment there or adding a second one will not compile.
     */
    public static final n_2 resource17;
    public static final n_2 resource18;
    public static final n_2 resource19;
    public static final n_2 resource20;
    public static final n_2 resource21;
    public static final n_2 resource23;
    public static final n_2 resource25;
    public static final n_2 resource26;
    public static final n_2 resource28;
    public static final n_2 resource29;
    public static final n_2 calibrationString0;
    public static final n_2 calibrationString1;
    public static final n_2 calibrationString3;
    public static final n_2 calibrationString4;
    public static final n_2 calibrationString6;
    public static final n_2 calibrationString7;
    public static final n_2 calibrationString8;
    public static final n_2 calibrationString10;
    public static final n_2 calibrationString11;
    public static final n_2 calibrationString12;
    public static final n_2 calibrationString13;
    public static final n_2 calibrationString14;
    public static final n_2 calibrationString17;
    public static final n_2 calibrationString18;
    public static final n_2 calibrationString19;
    public static final n_2 calibrationString20;
    public static final n_2 calibrationString22;
    public static final n_2 calibrationString23;
    public static final n_2 calibrationString24;
    public static final n_2 calibrationString25;
    public static final n_2 calibrationString26;
    public static final n_2 calibrationString28;
    public static final n_2 calibrationString29;
    public static final n_2 calibrationOverlayString0;
    public static final n_2 calibrationOverlayString1;
    public static final n_2 calibrationOverlayString2;
    public static final n_2 calibrationOverlayString4;
    public static final n_2 calibrationOverlayString6;
    public static final n_2 calibrationOverlayString7;
    public static final n_2 calibrationOverlayString9;
    public static final n_2 calibrationOverlayString12;
    public static final n_2 calibrationOverlayString13;
    public static final n_2 calibrationOverlayString14;
    public static final n_2 calibrationOverlayString16;
    public static final n_2 calibrationOverlayString17;
    public static final n_2 calibrationOverlayString18;
    public static final n_2 calibrationOverlayString20;
    public static final n_2 calibrationOverlayString21;
    public static final n_2 calibrationOverlayString22;
    public static final n_2 calibrationOverlayString23;
    public static final n_2 calibrationOverlayString24;
    public static final n_2 calibrationOverlayString25;
    public static final n_2 calibrationOverlayString26;
    public static final n_2 calibrationOverlayString28;
    public static final n_2 calibrationOverlayString29;
    public static final n_2 generalString1;
    public static final n_2 generalString2;
    public static final n_2 generalString3;
    public static final n_2 generalString4;
    public static final n_2 generalString5;
    public static final n_2 generalString10;
    public static final n_2 generalString12;
    public static final n_2 generalString13;
    public static final n_2 generalString14;
    public static final n_2 generalString18;
    public static final n_2 generalString19;
    public static final n_2 generalString20;

    static {
        // Some lazies are created here without being kept in a field.
        a_2.B(new ResourceFactory(16));
        // Static initializers run in source order. The inline initializers above therefore make
        // their B calls first, in declaration order, and this block follows in the order written.
        resource17 = a_2.B(new ResourceFactory(17));
        resource18 = a_2.B(new ResourceFactory(18));
        resource19 = a_2.B(new ResourceFactory(19));
        resource20 = a_2.B(new ResourceFactory(20));
        resource21 = a_2.B(new ResourceFactory(21));
        // Indexes called without assignment, such as 22 here, have no field or getter. To expose
        // one, turn this call into an assignment rather than adding a second call, or B runs twice
        // for that index during initialization.
        a_2.B(new ResourceFactory(22));
        resource23 = a_2.B(new ResourceFactory(23));
        resource25 = a_2.B(new ResourceFactory(25));
        resource26 = a_2.B(new ResourceFactory(26));
        resource28 = a_2.B(new ResourceFactory(28));
        resource29 = a_2.B(new ResourceFactory(29));
        calibrationString0 = a_2.B(new CalibrationStrings(0));
        calibrationString1 = a_2.B(new CalibrationStrings(1));
        a_2.B(new CalibrationStrings(2));
        calibrationString3 = a_2.B(new CalibrationStrings(3));
        calibrationString4 = a_2.B(new CalibrationStrings(4));
        calibrationString6 = a_2.B(new CalibrationStrings(6));
        calibrationString7 = a_2.B(new CalibrationStrings(7));
        calibrationString8 = a_2.B(new CalibrationStrings(8));
        calibrationString10 = a_2.B(new CalibrationStrings(10));
        calibrationString11 = a_2.B(new CalibrationStrings(11));
        calibrationString12 = a_2.B(new CalibrationStrings(12));
        calibrationString13 = a_2.B(new CalibrationStrings(13));
        calibrationString14 = a_2.B(new CalibrationStrings(14));
        a_2.B(new CalibrationStrings(15));
        calibrationString17 = a_2.B(new CalibrationStrings(17));
        calibrationString18 = a_2.B(new CalibrationStrings(18));
        calibrationString19 = a_2.B(new CalibrationStrings(19));
        calibrationString20 = a_2.B(new CalibrationStrings(20));
        calibrationString22 = a_2.B(new CalibrationStrings(22));
        calibrationString23 = a_2.B(new CalibrationStrings(23));
        calibrationString24 = a_2.B(new CalibrationStrings(24));
        calibrationString25 = a_2.B(new CalibrationStrings(25));
        calibrationString26 = a_2.B(new CalibrationStrings(26));
        calibrationString28 = a_2.B(new CalibrationStrings(28));
        calibrationString29 = a_2.B(new CalibrationStrings(29));
        calibrationOverlayString0 = a_2.B(new CalibrationOverlayStrings(0));
        calibrationOverlayString1 = a_2.B(new CalibrationOverlayStrings(1));
        calibrationOverlayString2 = a_2.B(new CalibrationOverlayStrings(2));
        calibrationOverlayString4 = a_2.B(new CalibrationOverlayStrings(4));
        a_2.B(new CalibrationOverlayStrings(5));
        calibrationOverlayString6 = a_2.B(new CalibrationOverlayStrings(6));
        calibrationOverlayString7 = a_2.B(new CalibrationOverlayStrings(7));
        calibrationOverlayString9 = a_2.B(new CalibrationOverlayStrings(9));
        a_2.B(new CalibrationOverlayStrings(10));
        a_2.B(new CalibrationOverlayStrings(11));
        calibrationOverlayString12 = a_2.B(new CalibrationOverlayStrings(12));
        calibrationOverlayString13 = a_2.B(new CalibrationOverlayStrings(13));
        calibrationOverlayString14 = a_2.B(new CalibrationOverlayStrings(14));
        calibrationOverlayString16 = a_2.B(new CalibrationOverlayStrings(16));
        calibrationOverlayString17 = a_2.B(new CalibrationOverlayStrings(17));
        calibrationOverlayString18 = a_2.B(new CalibrationOverlayStrings(18));
        calibrationOverlayString20 = a_2.B(new CalibrationOverlayStrings(20));
        calibrationOverlayString21 = a_2.B(new CalibrationOverlayStrings(21));
        calibrationOverlayString22 = a_2.B(new CalibrationOverlayStrings(22));
        calibrationOverlayString23 = a_2.B(new CalibrationOverlayStrings(23));
        calibrationOverlayString24 = a_2.B(new CalibrationOverlayStrings(24));
        calibrationOverlayString25 = a_2.B(new CalibrationOverlayStrings(25));
        calibrationOverlayString26 = a_2.B(new CalibrationOverlayStrings(26));
        calibrationOverlayString28 = a_2.B(new CalibrationOverlayStrings(28));
        calibrationOverlayString29 = a_2.B(new CalibrationOverlayStrings(29));
        generalString1 = a_2.B(new GeneralStrings(1));
        generalString2 = a_2.B(new GeneralStrings(2));
        generalString3 = a_2.B(new GeneralStrings(3));
        generalString4 = a_2.B(new GeneralStrings(4));
        generalString5 = a_2.B(new GeneralStrings(5));
        a_2.B(new GeneralStrings(6));
        a_2.B(new GeneralStrings(7));
        a_2.B(new GeneralStrings(8));
        generalString10 = a_2.B(new GeneralStrings(10));
        generalString12 = a_2.B(new GeneralStrings(12));
        generalString13 = a_2.B(new GeneralStrings(13));
        generalString14 = a_2.B(new GeneralStrings(14));
        a_2.B(new GeneralStrings(15));
        a_2.B(new GeneralStrings(16));
        a_2.B(new GeneralStrings(17));
        generalString18 = a_2.B(new GeneralStrings(18));
        generalString19 = a_2.B(new GeneralStrings(19));
        generalString20 = a_2.B(new GeneralStrings(20));
    }

    /**
     * The first call to any getter, or the first read of any field, initializes the whole class.
     * Every B call above runs at that point, not only the one for resource13. If any of them
     * throws, initialization fails with ExceptionInInitializerError, and later uses of the class
     * fail with NoClassDefFoundError.
     */
    public static final v_2 getResource13() {
        // The value is cast to v_2. An object of another type throws ClassCastException here,
        // while null passes the cast and is returned as null.
        return (v_2) resource13.getValue();
    }

    public static final v_2 getResource15() {
        return (v_2) resource15.getValue();
    }

    public static final v_2 getGeneralString0() {
        return (v_2) generalString0.getValue();
    }

    public static final v_2 getGeneralString11() {
        return (v_2) generalString11.getValue();
    }

    public static final v_2 getGeneralString22() {
        return (v_2) generalString22.getValue();
    }

    public static final v_2 getResource14() {
        return (v_2) resource14.getValue();
    }

    /**
     * Only some fields have a getter. The rest are read directly from the public field and come
     * back as n_2, without this cast.
     */
    public static final v_2 getResource17() {
        return (v_2) resource17.getValue();
    }

    public static final v_2 getResource18() {
        return (v_2) resource18.getValue();
    }

    public static final v_2 getResource20() {
        return (v_2) resource20.getValue();
    }

    public static final v_2 getResource29() {
        return (v_2) resource29.getValue();
    }

    public static final v_2 getGeneralString5() {
        return (v_2) generalString5.getValue();
    }

    public static final v_2 getGeneralString10() {
        return (v_2) generalString10.getValue();
    }

    public static final v_2 getGeneralString13() {
        return (v_2) generalString13.getValue();
    }
}
