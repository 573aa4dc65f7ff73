package app.filter.ui

import androidx.compose.runtime.MutableState

import app.recording.SessionSyncService
import app.sensor.PreferencesSettings

import co.touchlab.kermit.Logger
import kotlin.coroutines.cancellation.CancellationException

class SessionSyncCoroutine(
    private val repository: SessionSyncService,
    private val logger: Logger,
    private val lastSyncTime: MutableState<Long>,
    private val isSyncing: MutableState<Boolean>
) {
    /**
     * Syncs all sessions, stores the last sync time and always clears the syncing flag.
     */
    suspend fun run() {
        try {
            val synced = repository.syncAll()
            logger.i { "Synced $synced sessions to cloud" }
            // The value is read back from preferences, not computed, and is 0 if never stored. A
            // settings store of another type makes the cast throw, and the error is logged below.
            lastSyncTime.value = (repository.settings as PreferencesSettings)
                .settings.prefs.getLong("last_sync_time", 0L)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed sync leaves lastSyncTime at its previous value.
            logger.e(e) { "Failed to sync sessions" }
        } finally {
            isSyncing.value = false
        }
    }
}
