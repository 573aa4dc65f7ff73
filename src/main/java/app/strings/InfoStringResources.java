/*
 * Holds seven public Kotlin Lazy handles over LazyProvider indices 3 to 8 and 10; each provider
 * runs only on its first getValue(), and LazyKt.lazy's default synchronized mode keeps that to
 * once across threads.
 */
package app.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class InfoStringResources {
    public static final Lazy providerString3 = LazyKt.lazy(new LazyProvider(3));
    public static final Lazy providerString4 = LazyKt.lazy(new LazyProvider(4));
    public static final Lazy providerString5 = LazyKt.lazy(new LazyProvider(5));
    public static final Lazy providerString6 = LazyKt.lazy(new LazyProvider(6));
    public static final Lazy providerString7 = LazyKt.lazy(new LazyProvider(7));
    public static final Lazy providerString8 = LazyKt.lazy(new LazyProvider(8));
    public static final Lazy providerString10;

    static {
        LazyKt.lazy(new LazyProvider(9));
        providerString10 = LazyKt.lazy(new LazyProvider(10));
    }
}
