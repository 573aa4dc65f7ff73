package com.galvotix.xraykit

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the resumed `Activity`. Registered once via [register]; resolves to null when no
 * activity is resumed (e.g. pure-background scenario).
 */
internal object CurrentActivityProvider {

    /**
     * Volatile makes a reference written in a lifecycle callback visible to readers on other
     * threads. The WeakReference lets a finished activity be collected even if no clearing
     * callback arrives.
     */
    @Volatile
    private var activityRef: WeakReference<Activity>? = null

    /** Returns the active [Activity] or null. Never blocks. */
    val current: Activity?
        get() = activityRef?.get()

    /** Registers the lifecycle callbacks. */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // The identity check means a late pause of an older activity, arriving after a
                // newer one resumed, does not clear the newer reference.
                if (activityRef?.get() === activity) activityRef = null
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activityRef?.get() === activity) activityRef = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }
}
