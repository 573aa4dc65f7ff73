/*
 * Runnable posted to an activity's UI thread to switch its window's keep-screen-on flag and record
 * the state in a ScreenWakeLock. Mode 0 clears the flag and sets held to false. Any other mode
 * adds the flag and sets held to true. Both modes log the change at Info level.
 */
package app.export;

import android.app.Activity;
import android.view.Window;

public final class WakeLockToggle implements Runnable {
    public final int mode;
    public final Activity activity;
    public final ScreenWakeLock lock;

    public WakeLockToggle(Activity activity, ScreenWakeLock screenWakeLock, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.lock = screenWakeLock;
    }

    @Override
    public final void run() {
        // Window flags must be changed on the UI thread, which is why ScreenWakeLock posts this
        // through runOnUiThread.
        switch (this.mode) {
            case 0:
                {
                    Window window = this.activity.getWindow();
                    // With no window, the flag is skipped but held is still updated, so the lock's
                    // state follows the request.
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.clearFlags(128);
                    }
                    this.lock.held = false;
                    co.touchlab.kermit.Logger logger = WakeLockLogging.logger;
                    String tag = logger.getTag();
                    co.touchlab.kermit.Severity info = co.touchlab.kermit.Severity.Info;
                    if (logger.getConfig().getMinSeverity().compareTo(info) <= 0) {
                        logger.processLog(info, tag, null, "Screen wake lock released");
                    }
                    return;
                }
            default:
                {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.addFlags(128);
                    }
                    this.lock.held = true;
                    co.touchlab.kermit.Logger logger = WakeLockLogging.logger;
                    String tag = logger.getTag();
                    co.touchlab.kermit.Severity info = co.touchlab.kermit.Severity.Info;
                    if (logger.getConfig().getMinSeverity().compareTo(info) <= 0) {
                        logger.processLog(info, tag, null, "Screen wake lock acquired");
                    }
                    return;
                }
        }
    }
}
