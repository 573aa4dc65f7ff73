/*
 * Keeps one process-wide Kotlin Lazy per string resource, each wrapping a factory object whose int
 * index chooses the resource, so the resource value is produced only when first read. Class
 * initialization creates every factory and Lazy, first in the field initializers and then in the
 * static block, which Java runs in source order; none of the factories is invoked at that point.
 * The typed getters call getValue on a field and cast the result: the first getValue runs the
 * factory's invoke, and later calls return the stored value. Fields without a getter are used by
 * reading the public Lazy directly.
 */
package app.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;
import resources.ResourceFactory;

/**
 * Lazily created string resources.
 */
public abstract class StringResourceKeys {
    /**
     * Each field's number equals the index given to its factory, e.g. resource13 wraps
     * ResourceFactory(13) and calibrationOverlayString27 wraps CalibrationOverlayStrings(27). The
     * compiler does not check this pairing, so a mismatch would quietly hand out a different
     * string.
     */
    public static final Lazy resource13 = LazyKt.lazy(new ResourceFactory(13));
    public static final Lazy resource15 = LazyKt.lazy(new ResourceFactory(15));
    public static final Lazy resource27 = LazyKt.lazy(new ResourceFactory(27));
    /**
     * LazyKt.lazy with only an initializer uses synchronized mode. The first getValue runs the
     * factory's invoke while holding a lock, threads calling at the same moment wait, and all of
     * them then see the one stored value.
     */
    public static final Lazy calibrationString9 = LazyKt.lazy(new CalibrationStrings(9));
    public static final Lazy calibrationString21 = LazyKt.lazy(new CalibrationStrings(21));
    public static final Lazy calibrationOverlayString3 = LazyKt.lazy(new CalibrationOverlayStrings(3));
    public static final Lazy calibrationOverlayString15 = LazyKt.lazy(new CalibrationOverlayStrings(15));
    public static final Lazy calibrationOverlayString27 = LazyKt.lazy(new CalibrationOverlayStrings(27));
    public static final Lazy generalString9 = LazyKt.lazy(new GeneralStrings(9));
    public static final Lazy generalString21 = LazyKt.lazy(new GeneralStrings(21));
    public static final Lazy resource24 = LazyKt.lazy(new ResourceFactory(24));
    public static final Lazy calibrationString5 = LazyKt.lazy(new CalibrationStrings(5));
    public static final Lazy calibrationString16 = LazyKt.lazy(new CalibrationStrings(16));
    public static final Lazy calibrationString27 = LazyKt.lazy(new CalibrationStrings(27));
    public static final Lazy calibrationOverlayString8 = LazyKt.lazy(new CalibrationOverlayStrings(8));
    public static final Lazy calibrationOverlayString19 = LazyKt.lazy(new CalibrationOverlayStrings(19));
    public static final Lazy generalString0 = LazyKt.lazy(new GeneralStrings(0));
    public static final Lazy generalString11 = LazyKt.lazy(new GeneralStrings(11));
    public static final Lazy generalString22 = LazyKt.lazy(new GeneralStrings(22));
    public static final Lazy resource14 = LazyKt.lazy(new ResourceFactory(14));
    /**
     * These are declared final without an initializer, so each must be assigned exactly once in
     * the static block below; Java refuses to compile the class if one is missed or set twice. A
     * field added here therefore also needs an assignment there.
     */
    public static final Lazy resource17;
    public static final Lazy resource18;
    public static final Lazy resource19;
    public static final Lazy resource20;
    public static final Lazy resource21;
    public static final Lazy resource23;
    public static final Lazy resource25;
    public static final Lazy resource26;
    public static final Lazy resource28;
    public static final Lazy resource29;
    public static final Lazy calibrationString0;
    public static final Lazy calibrationString1;
    public static final Lazy calibrationString3;
    public static final Lazy calibrationString4;
    public static final Lazy calibrationString6;
    public static final Lazy calibrationString7;
    public static final Lazy calibrationString8;
    public static final Lazy calibrationString10;
    public static final Lazy calibrationString11;
    public static final Lazy calibrationString12;
    public static final Lazy calibrationString13;
    public static final Lazy calibrationString14;
    public static final Lazy calibrationString17;
    public static final Lazy calibrationString18;
    public static final Lazy calibrationString19;
    public static final Lazy calibrationString20;
    public static final Lazy calibrationString22;
    public static final Lazy calibrationString23;
    public static final Lazy calibrationString24;
    public static final Lazy calibrationString25;
    public static final Lazy calibrationString26;
    public static final Lazy calibrationString28;
    public static final Lazy calibrationString29;
    public static final Lazy calibrationOverlayString0;
    public static final Lazy calibrationOverlayString1;
    public static final Lazy calibrationOverlayString2;
    public static final Lazy calibrationOverlayString4;
    public static final Lazy calibrationOverlayString6;
    public static final Lazy calibrationOverlayString7;
    public static final Lazy calibrationOverlayString9;
    public static final Lazy calibrationOverlayString12;
    public static final Lazy calibrationOverlayString13;
    public static final Lazy calibrationOverlayString14;
    public static final Lazy calibrationOverlayString16;
    public static final Lazy calibrationOverlayString17;
    public static final Lazy calibrationOverlayString18;
    public static final Lazy calibrationOverlayString20;
    public static final Lazy calibrationOverlayString21;
    public static final Lazy calibrationOverlayString22;
    public static final Lazy calibrationOverlayString23;
    public static final Lazy calibrationOverlayString24;
    public static final Lazy calibrationOverlayString25;
    public static final Lazy calibrationOverlayString26;
    public static final Lazy calibrationOverlayString28;
    public static final Lazy calibrationOverlayString29;
    public static final Lazy generalString1;
    public static final Lazy generalString2;
    public static final Lazy generalString3;
    public static final Lazy generalString4;
    public static final Lazy generalString5;
    public static final Lazy generalString10;
    public static final Lazy generalString12;
    public static final Lazy generalString13;
    public static final Lazy generalString14;
    public static final Lazy generalString18;
    public static final Lazy generalString19;
    public static final Lazy generalString20;

    static {
        // Some lazies are created here without being kept in a field.
        LazyKt.lazy(new ResourceFactory(16));
        // Runs after the inline-initialized fields above, because static initializers execute in
        // source order. Creating a Lazy does not call its factory, so moving an assignment within
        // this block changes which line runs first but not which resource a field yields.
        resource17 = LazyKt.lazy(new ResourceFactory(17));
        resource18 = LazyKt.lazy(new ResourceFactory(18));
        resource19 = LazyKt.lazy(new ResourceFactory(19));
        resource20 = LazyKt.lazy(new ResourceFactory(20));
        resource21 = LazyKt.lazy(new ResourceFactory(21));
        LazyKt.lazy(new ResourceFactory(22));
        resource23 = LazyKt.lazy(new ResourceFactory(23));
        resource25 = LazyKt.lazy(new ResourceFactory(25));
        resource26 = LazyKt.lazy(new ResourceFactory(26));
        resource28 = LazyKt.lazy(new ResourceFactory(28));
        resource29 = LazyKt.lazy(new ResourceFactory(29));
        // CalibrationStrings indices 0 to 29 follow the same pattern: the factory is built now,
        // and its invoke waits until the matching field's getValue is first called.
        calibrationString0 = LazyKt.lazy(new CalibrationStrings(0));
        calibrationString1 = LazyKt.lazy(new CalibrationStrings(1));
        LazyKt.lazy(new CalibrationStrings(2));
        calibrationString3 = LazyKt.lazy(new CalibrationStrings(3));
        calibrationString4 = LazyKt.lazy(new CalibrationStrings(4));
        calibrationString6 = LazyKt.lazy(new CalibrationStrings(6));
        calibrationString7 = LazyKt.lazy(new CalibrationStrings(7));
        calibrationString8 = LazyKt.lazy(new CalibrationStrings(8));
        calibrationString10 = LazyKt.lazy(new CalibrationStrings(10));
        calibrationString11 = LazyKt.lazy(new CalibrationStrings(11));
        calibrationString12 = LazyKt.lazy(new CalibrationStrings(12));
        calibrationString13 = LazyKt.lazy(new CalibrationStrings(13));
        calibrationString14 = LazyKt.lazy(new CalibrationStrings(14));
        LazyKt.lazy(new CalibrationStrings(15));
        calibrationString17 = LazyKt.lazy(new CalibrationStrings(17));
        calibrationString18 = LazyKt.lazy(new CalibrationStrings(18));
        calibrationString19 = LazyKt.lazy(new CalibrationStrings(19));
        calibrationString20 = LazyKt.lazy(new CalibrationStrings(20));
        calibrationString22 = LazyKt.lazy(new CalibrationStrings(22));
        calibrationString23 = LazyKt.lazy(new CalibrationStrings(23));
        calibrationString24 = LazyKt.lazy(new CalibrationStrings(24));
        calibrationString25 = LazyKt.lazy(new CalibrationStrings(25));
        calibrationString26 = LazyKt.lazy(new CalibrationStrings(26));
        calibrationString28 = LazyKt.lazy(new CalibrationStrings(28));
        calibrationString29 = LazyKt.lazy(new CalibrationStrings(29));
        // CalibrationOverlayStrings fields follow the same rule, with each field number matching
        // the index passed to the factory.
        calibrationOverlayString0 = LazyKt.lazy(new CalibrationOverlayStrings(0));
        calibrationOverlayString1 = LazyKt.lazy(new CalibrationOverlayStrings(1));
        calibrationOverlayString2 = LazyKt.lazy(new CalibrationOverlayStrings(2));
        calibrationOverlayString4 = LazyKt.lazy(new CalibrationOverlayStrings(4));
        LazyKt.lazy(new CalibrationOverlayStrings(5));
        calibrationOverlayString6 = LazyKt.lazy(new CalibrationOverlayStrings(6));
        calibrationOverlayString7 = LazyKt.lazy(new CalibrationOverlayStrings(7));
        calibrationOverlayString9 = LazyKt.lazy(new CalibrationOverlayStrings(9));
        LazyKt.lazy(new CalibrationOverlayStrings(10));
        LazyKt.lazy(new CalibrationOverlayStrings(11));
        calibrationOverlayString12 = LazyKt.lazy(new CalibrationOverlayStrings(12));
        calibrationOverlayString13 = LazyKt.lazy(new CalibrationOverlayStrings(13));
        calibrationOverlayString14 = LazyKt.lazy(new CalibrationOverlayStrings(14));
        calibrationOverlayString16 = LazyKt.lazy(new CalibrationOverlayStrings(16));
        calibrationOverlayString17 = LazyKt.lazy(new CalibrationOverlayStrings(17));
        calibrationOverlayString18 = LazyKt.lazy(new CalibrationOverlayStrings(18));
        calibrationOverlayString20 = LazyKt.lazy(new CalibrationOverlayStrings(20));
        calibrationOverlayString21 = LazyKt.lazy(new CalibrationOverlayStrings(21));
        calibrationOverlayString22 = LazyKt.lazy(new CalibrationOverlayStrings(22));
        calibrationOverlayString23 = LazyKt.lazy(new CalibrationOverlayStrings(23));
        calibrationOverlayString24 = LazyKt.lazy(new CalibrationOverlayStrings(24));
        calibrationOverlayString25 = LazyKt.lazy(new CalibrationOverlayStrings(25));
        calibrationOverlayString26 = LazyKt.lazy(new CalibrationOverlayStrings(26));
        calibrationOverlayString28 = LazyKt.lazy(new CalibrationOverlayStrings(28));
        calibrationOverlayString29 = LazyKt.lazy(new CalibrationOverlayStrings(29));
        generalString1 = LazyKt.lazy(new GeneralStrings(1));
        generalString2 = LazyKt.lazy(new GeneralStrings(2));
        generalString3 = LazyKt.lazy(new GeneralStrings(3));
        generalString4 = LazyKt.lazy(new GeneralStrings(4));
        generalString5 = LazyKt.lazy(new GeneralStrings(5));
        LazyKt.lazy(new GeneralStrings(6));
        LazyKt.lazy(new GeneralStrings(7));
        LazyKt.lazy(new GeneralStrings(8));
        generalString10 = LazyKt.lazy(new GeneralStrings(10));
        generalString12 = LazyKt.lazy(new GeneralStrings(12));
        generalString13 = LazyKt.lazy(new GeneralStrings(13));
        generalString14 = LazyKt.lazy(new GeneralStrings(14));
        LazyKt.lazy(new GeneralStrings(15));
        LazyKt.lazy(new GeneralStrings(16));
        LazyKt.lazy(new GeneralStrings(17));
        generalString18 = LazyKt.lazy(new GeneralStrings(18));
        generalString19 = LazyKt.lazy(new GeneralStrings(19));
        generalString20 = LazyKt.lazy(new GeneralStrings(20));
    }

    /**
     * Only the first call runs ResourceFactory(13).invoke; every later call returns the value
     * stored in the Lazy without running the factory again.
     */
    public static final StringResource getResource13() {
        // The value is cast to StringResource. An object of another type throws ClassCastException here,
        // while null passes the cast and is returned as null.
        return (StringResource) resource13.getValue();
    }

    /**
     * If the factory's invoke throws, the exception reaches this caller and nothing is stored, so
     * the next call runs the factory again.
     */
    public static final StringResource getResource15() {
        return (StringResource) resource15.getValue();
    }

    /**
     * Reading any static member of this class, this getter included, first runs class
     * initialization, which builds every Lazy above; only GeneralStrings(0).invoke runs in
     * response to this call.
     */
    public static final StringResource getGeneralString0() {
        return (StringResource) generalString0.getValue();
    }

    /**
     * Under synchronized mode, threads that call this for the first time at the same moment do not
     * each run GeneralStrings(11).invoke: one runs it and the others receive its result.
     */
    public static final StringResource getGeneralString11() {
        return (StringResource) generalString11.getValue();
    }

    public static final StringResource getGeneralString22() {
        return (StringResource) generalString22.getValue();
    }

    /**
     * The ResourceFactory fields are mixed: resource14 is set inline while resource17 onward are
     * set in the static block, and that placement does not affect what the getter returns.
     */
    public static final StringResource getResource14() {
        return (StringResource) resource14.getValue();
    }

    /**
     * Only some fields have a getter. The rest are read directly from the public field and come
     * back as Lazy, without this cast.
     */
    public static final StringResource getResource17() {
        return (StringResource) resource17.getValue();
    }

    public static final StringResource getResource18() {
        return (StringResource) resource18.getValue();
    }

    /**
     * After the first successful call, the resource returned here does not change for as long as
     * this class stays loaded, because the field is static and final and the Lazy keeps its value
     * once set.
     */
    public static final StringResource getResource20() {
        return (StringResource) resource20.getValue();
    }

    public static final StringResource getResource29() {
        return (StringResource) resource29.getValue();
    }

    /**
     * The same cast rule as getResource13 applies; whatever GeneralStrings(5).invoke returns must
     * be a StringResource or null.
     */
    public static final StringResource getGeneralString5() {
        return (StringResource) generalString5.getValue();
    }

    public static final StringResource getGeneralString10() {
        return (StringResource) generalString10.getValue();
    }

    /**
     * The returned object is shared by all callers, so any code that holds it is holding the same
     * instance the next caller will get.
     */
    public static final StringResource getGeneralString13() {
        return (StringResource) generalString13.getValue();
    }
}
