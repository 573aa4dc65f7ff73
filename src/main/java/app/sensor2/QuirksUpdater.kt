/*
 * Asks the API for a quirks database newer than the version stored in the settings, loads any
 * result into the quirks database and stores its version so the next check starts from there. Any
 * exception during the check is logged at error level and not rethrown, so callers never see a
 * failure.
 */
package app.sensor2

import app.api.ApiClient
import app.training.CameraCapture
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.galvotix.sensorkit.profile.QuirksDatabase

/**
 * Checks the API for a newer quirks database and loads it into [quirksDb].
 */
class QuirksUpdater(
    val api: ApiClient,
    val quirksDb: QuirksDatabase,
    val settings: CameraCapture,
) {

    /**
     * Attempt to update quirks database from network.
     */
     suspend fun checkForUpdates() {
        try {
            val db = settings
            val storedVersion = db.prefs.getInt("quirks_version", 0)

            // A null result means there is no update, so nothing is loaded or stored.
            val result = api.fetchQuirksUpdate(storedVersion)
            if (result != null) {
                quirksDb.load(result.quirksJson)
                // The version is written only after load returns, so a load that throws leaves the
                // old version in place for the next check.
                db.putInt("quirks_version", result.version)
                if (log.config.minSeverity <= Severity.Info) {
                    log.processLog(
                        Severity.Info,
                        log.tag,
                        null,
                        "Quirks updated: v$storedVersion -> v${result.version} (${result.entryCount} entries)",
                    )
                }
            }
        } catch (e: Exception) {
            if (log.config.minSeverity <= Severity.Error) {
                log.processLog(Severity.Error, log.tag, e, "Quirks update check failed")
            }
        }
    }
    private companion object {
    }

    val log = Logger(Logger.config, "QuirksUpdater")
}
