/*
 * Holds one shared Kotlin lazy value, built on first access from indexed provider 12.
 */
package app.strings;

import app.ui.compose.IndexedProvider;

public abstract class StringCatalog
 {
    public static final kotlin.Lazy lazyString;

    static
	{
        lazyString = kotlin.LazyKt.lazy(new IndexedProvider(12));
    }
}
