/*
 * Releases a keep-screen-on flag held for an activity. release checks the held flag, then resolves
 * the weakly referenced activity and posts a WakeLockToggle in mode 0 to that activity's UI
 * thread; the toggle clears the window flag and resets held. If the activity is gone or posting
 * throws, held is cleared here directly so the lock does not stay marked as taken.
 */
package app.export;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ScreenWakeLock {
    public boolean held;
    /**
     * Weak, so the lock does not keep a finished activity reachable; it may be null or already
     * cleared.
     */
    public WeakReference activityRef;

    public final void release() {
        if (!this.held) {
            co.touchlab.kermit.Logger logger = WakeLockLogging.logger;
            String tag = logger.getTag();
            co.touchlab.kermit.Severity debug = co.touchlab.kermit.Severity.Debug;
            if (logger.getConfig().getMinSeverity().compareTo(debug) <= 0) {
                logger.processLog(debug, tag, null, "Wake lock not held, skipping release");
            }
            return;
        }
        Reference reference = this.activityRef;
        Activity activity;
        if (reference != null) {
            activity = (Activity) reference.get();
        } else {
            activity = null;
        }
        // Without an activity the window cannot be reached, so the lock is only marked free.
        if (activity == null) {
            co.touchlab.kermit.Logger logger = WakeLockLogging.logger;
            String tag = logger.getTag();
            co.touchlab.kermit.Severity warn = co.touchlab.kermit.Severity.Warn;
            if (logger.getConfig().getMinSeverity().compareTo(warn) <= 0) {
                logger.processLog(warn, tag, null, "Cannot release wake lock: activity reference is null");
            }
            this.held = false;
            return;
        }
        try {
            // On this path held stays true until the posted toggle runs on the UI thread and
            // clears it.
            activity.runOnUiThread(new WakeLockToggle(activity, this, 0));
        } catch (Exception e) {
            co.touchlab.kermit.Logger logger = WakeLockLogging.logger;
            String tag = logger.getTag();
            co.touchlab.kermit.Severity error = co.touchlab.kermit.Severity.Error;
            if (logger.getConfig().getMinSeverity().compareTo(error) <= 0) {
                logger.processLog(error, tag, e, "Failed to release screen wake lock");
            }
            this.held = false;
        }
    }
}
