package com.dralavel.app.network

import co.touchlab.kermit.Logger
import com.galvotix.sensorkit.profile.ProfileReporter
import com.galvotix.sensorkit.profile.SensorProfile
import app.api.ApiClient
import app.sensor2.ConsentManager

/**
 * reportTag is the app version; it is passed unchanged into every report.
 */
class LincProfileReporter(private val api: ApiClient, private val consentStore: ConsentManager, private val reportTag: String,) : ProfileReporter {
    private val logger = Logger.withTag("LincProfileReporter")
    override suspend fun report(profile: SensorProfile) {
        // Nothing is sent unless the user has enabled data collection.
        if (!consentStore.isDataCollectionEnabled()) return
        // Any failure while building or submitting the report is logged and swallowed, so report()
        // does not rethrow it.
        try {
            val report = ProfileReport.fromSensorProfile(profile, reportTag)
            api.submitProfileReport(report)
            logger.i("Profile reported: ${profile.fingerprint.manufacturer}/${profile.fingerprint.model}")
        } catch (e: Exception) {
            logger.e("Failed to report profile", e)
        }
    }
}
