/*
 * Singleton entry point whose init calls installCrashReporter with the queue and appId only when
 * crashReporting is true.
 */
package com.galvotix.xraykit

object XrayKit {
    const val VERSION = "0.1.0-alpha"

    fun init(
        offlineQueue: OfflineReportQueue,
        appId: String,
        crashReporting: Boolean = false,
    ) {
        if (crashReporting) {
            installCrashReporter(offlineQueue, appId)
        }
    }
}
