/*
 * Wraps a given socket class in okhttp's AndroidSocketAdapter by passing it straight to the
 * superclass constructor.
 */
package ssl.adapter;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class ConscryptPlatform extends AndroidSocketAdapter {
    public ConscryptPlatform(Class<?> cls) {
        super((Class) cls);
    }
}
