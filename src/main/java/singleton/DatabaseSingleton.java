package singleton;

import W4.g_2;

import android.content.Context;

public final class DatabaseSingleton {
    public static final DatabaseSingleton INSTANCE;
    public g_2 database;

    public static final g_2 getInstance(final Context context) {
        // Locking on INSTANCE makes concurrent first calls build only one g_2.
        synchronized (INSTANCE) {
            if (INSTANCE.database == null) {
                // Holds the application context, not an activity, when one exists.
                final Context applicationContext =
                        context.getApplicationContext();
                final Context ctx =
                        applicationContext != null ? applicationContext : context;

                INSTANCE.database = new g_2(ctx, '\000');
            }

            return INSTANCE.database;
        }
    }

    static {
        INSTANCE = new DatabaseSingleton();
        INSTANCE.database = null;
    }
}
