package app.strings;

import K6.Lazy;
import singleton.a_2;

/**
 * Carries LazyProvider indexes 3 to 10, continuing from StringResources3; index 9 is built in the
 * static block but not kept.
 */
public abstract class InfoStringResources {
    public static final Lazy providerString3 = a_2.lazy(new LazyProvider(3));
    public static final Lazy providerString4 = a_2.lazy(new LazyProvider(4));
    public static final Lazy providerString5 = a_2.lazy(new LazyProvider(5));
    public static final Lazy providerString6 = a_2.lazy(new LazyProvider(6));
    public static final Lazy providerString7 = a_2.lazy(new LazyProvider(7));
    public static final Lazy providerString8 = a_2.lazy(new LazyProvider(8));
    public static final Lazy providerString10;

    static {
        a_2.lazy(new LazyProvider(9));
        providerString10 = a_2.lazy(new LazyProvider(10));
    }
}
