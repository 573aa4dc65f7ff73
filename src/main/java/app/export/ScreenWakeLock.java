package app.export;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * held tracks the last requested state. activityRef is weak, so this lock never keeps an activity
 * alive.
 */
public final class ScreenWakeLock {
    public boolean held;
    public WeakReference activityRef;

    public final void release() {
        // Releasing when not held does nothing except log at debug level.
        if (!this.held) {
            B4.i_2 logger = WakeLockLogging.logger;
            String tag = logger.b;
            B4.j debug = B4.j.Debug;
            if (((B4.e_2) logger.a).a.compareTo(debug) <= 0) {
                logger.z(debug, tag, "Wake lock not held, skipping release", null);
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
        // With no activity there is no window to change, so held is just reset so later calls
        // skip.
        if (activity == null) {
            B4.i_2 logger = WakeLockLogging.logger;
            String tag = logger.b;
            B4.j warn = B4.j.Warn;
            if (((B4.e_2) logger.a).a.compareTo(warn) <= 0) {
                logger.z(warn, tag, "Cannot release wake lock: activity reference is null", null);
            }
            this.held = false;
            return;
        }
        try {
            // held turns false only when the posted runnable runs, so it may still read true right
            // after this returns.
            activity.runOnUiThread(new WakeLockToggle(activity, this, 0));
        } catch (Exception e) {
            B4.i_2 logger = WakeLockLogging.logger;
            String tag = logger.b;
            B4.j error = B4.j.Error;
            if (((B4.e_2) logger.a).a.compareTo(error) <= 0) {
                logger.z(error, tag, "Failed to release screen wake lock", e);
            }
            this.held = false;
        }
    }
}
