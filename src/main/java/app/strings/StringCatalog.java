package app.strings;

import app.ui.compose.IndexedProvider;

public abstract class StringCatalog
 {
    public static final K6.n_2 lazyString;

    static
	{
        // Runs once, during class initialization, and the result is shared by all readers.
        lazyString = g5.a_2.B(new IndexedProvider(12));
    }
}
