/*
 * Uploads one training session payload as JSON to a cloud endpoint, reports whether the server
 * accepted it, and logs each outcome. The bulk and per-entity entry points only log at debug level
 * and then return 0 or false without a network call, and syncNow goes through the bulk path. The
 * on/off switch is stored in settings under cloud_sync_enabled.
 */
package app.recording

import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.training2.SessionRepositoryImpl
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.dralavel.app.data.db.TrainingSessionEntity
import com.dralavel.app.sync.SessionSyncPayload
import com.dralavel.app.sync.SessionSyncResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sync local training sessions to cloud.
 */
class SessionSyncService(
    val settings: MountingContract,
    sessionRepository: SessionRepositoryImpl
) : SyncService {
    companion object

    private val logger = Logger(Logger.config, "SessionSyncService")
    /**
     * Built on the first syncSession call and reused for every later request. The JSON converter
     * installed here turns the payload into the request body and parses the response.
     */
    private val httpClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                json()
            }
        }
    }

    /**
     * Sync a single session to cloud
     */
    suspend fun syncSession(payload: SessionSyncPayload): Boolean {
        // Returns true only for a 2xx status with a body that parses. Coroutine cancellation is
        // rethrown; any other Exception, such as network or parse errors, is logged and yields false.
        return try {
            // Each log call is guarded by the configured minimum severity, so the message string
            // is built only when it will be emitted.
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(
                    Severity.Debug,
                    logger.tag,
                    null,
                    "Syncing session ${payload.sessionId} to cloud..."
                )
            }

            // The base URL comes from the dralavel.api.baseUrl JVM system property, or from a
            // fixed default host when that property is absent, and /api/sessions is appended in
            // both cases.
            val response = httpClient.post("${System.getProperty("dralavel.api.baseUrl") ?: "https://cloud-sync.example"}/api/sessions") {
                contentType(ContentType.Application.Json)
                setBody(payload)
            }

            // isSuccess covers only statuses 200 to 299, so a redirect or error status returns
            // false without reading the body.
            if (response.status.isSuccess()) {
                // If the body does not parse as a SessionSyncResponse, the exception is caught
                // below and the call returns false even though the server answered with success.
                val result = response.body<SessionSyncResponse>()
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(
                        Severity.Info,
                        logger.tag,
                        null,
                        "Session ${payload.sessionId} synced: ${result.message}"
                    )
                }
                true
            } else {
                if (logger.config.minSeverity <= Severity.Warn) {
                    logger.processLog(
                        Severity.Warn,
                        logger.tag,
                        null,
                        "Failed to sync session ${payload.sessionId}: HTTP ${response.status}"
                    )
                }
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    logger.tag,
                    e,
                    "Error syncing session ${payload.sessionId}"
                )
            }
            false
        }
    }

    /**
     * Sync all pending sessions (disabled)
     */
    suspend fun syncAll(): Int {
        // Returns 0 without reading the repository or contacting the server.
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(
                Severity.Debug,
                logger.tag,
                null,
                "Cloud sync inactive, skipping sync all"
            )
        }
        return 0
    }

    /**
     * Sync a single stored session (disabled)
     */
    suspend fun syncSessionEntity(session: TrainingSessionEntity): Boolean {
        // Returns false for every session, whatever its contents.
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(
                Severity.Debug,
                logger.tag,
                null,
                "Cloud sync inactive, skipping session ${session.id}"
            )
        }
        return false
    }

    /** Cloud sync switch of the Settings screen (preference cloud_sync_enabled, off by default). */
    val isCloudSyncEnabled: Boolean
        get() = settings.getBoolean("cloud_sync_enabled", false)

    /** Time of the last sync, 0 if there was none. */
    val lastSyncTime: Long
        get() = (settings as PreferencesSettings).settings.getLong("last_sync_time", 0L)

    /**
     * Writes through the PreferencesSettings cast, while isCloudSyncEnabled reads the same key
     * through MountingContract.getBoolean. The cast throws if settings is any other
     * implementation.
     */
    fun setCloudSyncEnabled(enabled: Boolean) {
        (settings as PreferencesSettings).settings.putBoolean("cloud_sync_enabled", enabled)
        logger.i { "Cloud sync " + (if (enabled) "enabled" else "disabled") }
    }

    /**
     * Discards the count from syncAll, which in this class is always 0.
     */
    suspend fun syncNow() {
        syncAll()
    }
}
