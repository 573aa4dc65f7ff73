/*
 * Lazily builds a single PackageManagerWrapper on the first getInstance call and hands back that
 * same wrapper on every later call.
 */
package singleton;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

import android.content.Context;

public final class DatabaseSingleton {
    public static final DatabaseSingleton INSTANCE;
    public PackageManagerWrapper database;

    public static final PackageManagerWrapper getInstance(final Context context) {
        // Locking on INSTANCE makes concurrent first calls build only one PackageManagerWrapper.
        synchronized (INSTANCE) {
            if (INSTANCE.database == null) {
                final Context applicationContext =
                        context.getApplicationContext();
                // The application context is preferred, with the given context as fallback when it
                // is null; once the wrapper exists, later calls ignore their context.
                final Context ctx =
                        applicationContext != null ? applicationContext : context;

                INSTANCE.database = new PackageManagerWrapper(ctx);
            }

            return INSTANCE.database;
        }
    }

    static {
        INSTANCE = new DatabaseSingleton();
        INSTANCE.database = null;
    }
}
