package app.export;

import co.touchlab.kermit.Logger;

/** Logger shared by the screen wake lock and its toggles. */
public final class WakeLockLogging {
    public static final Logger logger = Logger.Companion.withTag("ScreenWakeLock");

    private WakeLockLogging() {
    }
}
