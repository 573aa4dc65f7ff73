package app.sensor2

import app.api.ApiClient
import app.settings.CameraCapture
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
            // Defaults to 0 when nothing is stored, so the first check asks from version 0.
            val storedVersion = db.prefs.getInt("quirks_version", 0)

            val result = api.fetchQuirksUpdate(storedVersion)
            if (result != null) {
                // The data is loaded before the version is saved, so a failed load keeps the old
                // version and a later check retries.
                quirksDb.load(result.quirksJson)
                db.putInt(result.version, "quirks_version")
                if ((log.a as B4.e_2).a <= B4.j.Info) {
                    log.z(
                        B4.j.Info,
                        log.b,
                        "Quirks updated: v$storedVersion -> v${result.version} (${result.entryCount} entries)",
                        null,
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from the fetch or the load ends here and is only logged; the caller is
            // not told.
            if ((log.a as B4.e_2).a <= B4.j.Error) {
                log.z(B4.j.Error, log.b, "Quirks update check failed", e)
            }
        }
    }
    private companion object {
    }

    val log = B4.i_2(B4.i_2.c.a as B4.e_2, "QuirksUpdater")
}
