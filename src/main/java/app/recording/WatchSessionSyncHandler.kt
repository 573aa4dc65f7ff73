/*
 * Stores batches of training sessions sent by the watch and acknowledges each batch back to it.
 * syncBatch handles the sessions one at a time through syncSession, which skips ids already stored
 * and relabels the source device. insertSession then builds the session, shot and heart-rate rows
 * and writes them in one repository call. A failed session is recorded without stopping the batch,
 * and the acknowledgment reports success only when no session failed.
 */
package app.recording

import co.touchlab.kermit.Logger
import app.scoring.computeSteadinessScore
import app.result.Failure
import app.result.Success
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import com.dralavel.shared.SessionData
import com.dralavel.shared.sync.DeviceType
import com.dralavel.shared.sync.SessionBatch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sensor.offset.ClockSource
import sensor.offset.HeartRateIdGenerator
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

class WatchSessionSyncHandler(
    private val sessionRepository: SessionRepositoryImpl,
    private val acknowledger: PhoneConnector
) {
    private val logger = Logger(Logger.config, "WatchSessionSyncHandler")
    /**
     * Holds syncSession's existence check and insert under one lock, so overlapping calls carrying
     * the same id store it only once.
     */
    private val mutex = Mutex()

    /**
     * Epoch milliseconds at which the latest batch finished; null until the first batch is
     * processed.
     */
    private val _lastSyncTime = MutableStateFlow<Long?>(null)

    /**
     * Running total across batches, which includes sessions skipped because they were already
     * stored.
     */
    private val _syncedCount = MutableStateFlow(0)

    /**
     * Failures are collected as "id: message" strings, whether they are returned or thrown. For
     * three sessions with one failure, the watch gets success=false with that one error, and the
     * method returns a failure reading "Partial sync: 2 synced, 1 errors". An empty batch
     * acknowledges success and returns 0.
     */
    @OptIn(ExperimentalTime::class)
    suspend fun syncBatch(batch: SessionBatch): Result<Int> {
        logger.i { "Received SessionBatch with ${batch.sessions.size} sessions from watch" }

        val errors = mutableListOf<String>()
        var synced = 0

        for (session in batch.sessions) {
            try {
                val result = syncSession(session)
                result.fold(
                    onSuccess = { synced++ },
                    onFailure = { error ->
                        errors.add("${session.id}: ${error.message}")
                    }
                )
            } catch (e: Exception) {
                logger.e(e) { "Failed to sync session ${session.id}" }
                errors.add("${session.id}: ${e.message}")
            }
        }

        // Updated after every batch, even one in which every session failed.
        _lastSyncTime.value = Clock.System.now().toEpochMilliseconds()
        _syncedCount.update { it + synced }

        val allSuccessful = errors.isEmpty()
        val errorMessage = if (errors.isNotEmpty()) {
            errors.joinToString("; ")
        } else {
            null
        }

        // This call is not guarded, so an exception from it escapes syncBatch after the counters
        // have already changed.
        acknowledger.sendAcknowledgment(
            messageId = batch.messageId,
            success = allSuccessful,
            errorMessage = errorMessage
        )

        logger.i { "Session sync complete: $synced synced, ${errors.size} errors" }

        return if (allSuccessful) {
            Result.success(synced)
        } else {
            Result.failure(Exception("Partial sync: $synced synced, ${errors.size} errors"))
        }
    }

    /**
     * An id that is already stored returns success without writing anything, so a batch that is
     * sent again stores nothing twice.
     */
    private suspend fun syncSession(sessionData: SessionData): Result<Unit> = mutex.withLock {  // ktlint-disable multiline-expression-wrapping
        val existingSession = sessionRepository.getSession(sessionData.id)
        if (existingSession != null) {
            logger.d { "Session ${sessionData.id} already exists, skipping" }
            return@withLock Result.success(Unit)
        }

        // A source still at PHONE becomes WATCH; any other value passes through unchanged.
        val sessionDataCopy = SessionData.withSourceDefaults(sessionData)
        logger.d {
            "Session ${sessionData.id}: " +
                "groupSessionId=${sessionDataCopy.groupSessionId}, " +
                "sourceDevice=${sessionDataCopy.sourceDevice}"
        }

        insertSession(sessionDataCopy)
    }

    private suspend fun insertSession(sessionData: SessionData): Result<Unit> {
        val startTimeMs = sessionData.startTimeMs
        // When the watch sends no end time, it is start plus duration: start 1000 and duration
        // 5000 give 6000. A duration of 0 or less leaves it null.
        val endTimeMs = sessionData.endTimeMs
            ?: if (sessionData.durationMs > 0) sessionData.startTimeMs + sessionData.durationMs else null

        val sessionEntity = TrainingSessionEntity(
            id = sessionData.id,
            startTime = startTimeMs,
            endTime = endTimeMs,
            videoPath = sessionData.videoPath,
            averageWobbleMoa = sessionData.averageWobbleMoa,
            maxWobbleMoa = sessionData.maxWobbleMoa,
            timeInThresholdPercent = sessionData.timeInThresholdPercent,
            thresholdMoa = sessionData.thresholdMoa,
            notes = sessionData.notes,
            tags = sessionData.tags,
            isTimedSession = sessionData.isTimedSession,
            timerDurationSeconds = sessionData.timerDurationSeconds,
            timerPresetName = sessionData.timerPresetName,
            timerCompletedNaturally = sessionData.timerCompletedNaturally,
            stressAverageWobbleMoa = sessionData.stressAverageWobbleMoa,
            stressPeakWobbleMoa = sessionData.stressPeakWobbleMoa,
            videoFps = sessionData.videoFps,
            groupSessionId = sessionData.groupSessionId,
            sourceDevice = sessionData.sourceDevice.name,
            stabilityAlgorithm = sessionData.stabilityAlgorithm,
            appVersion = sessionData.appVersion
        )

        val sessionEntityWithSteadiness = sessionEntity.copy(
            steadinessScore = buildSessionSummary(sessionData)
        )

        // Shot timestamps are milliseconds from session start. Start 1000 ms with a shot at 250 ms
        // gives 1_250_000_000 ns absolute and 250_000_000 ns relative. A missing peak acceleration
        // becomes 0, and a missing pre-shot wobble falls back to the wobble at the shot.
        val shotEntities = sessionData.shots.map { shot ->
            val shotAbsoluteTimeNs = (sessionData.startTimeMs + shot.timestampMs) * 1_000_000L
            val sessionRelativeNs = shot.timestampMs * 1_000_000L

            ShotEntity(
                sessionId = sessionData.id,
                timestampNs = shotAbsoluteTimeNs,
                peakAcceleration = shot.peakAcceleration ?: 0f,
                preWobbleMoa = shot.preWobbleMoa ?: shot.wobbleMoa,
                shotNumber = shot.number,
                wobbleAtShotMoa = shot.wobbleMoa,
                recoveryTimeMs = shot.recoveryTimeMs,
                sessionRelativeNs = sessionRelativeNs,
                settleOffsetMil = shot.settleOffsetMil,
                followThroughMs = shot.followThroughMs,
                cantAtShotRad = shot.cantAtShotRad,
                restPitchRad = shot.restPitchRad
            )
        }

        // Each sample keeps its raw timestamp and gets a session-relative one, computed from the
        // session start and marked as coming from the watch heart-rate clock.
        val hrIdGenerator = HeartRateIdGenerator(sessionData.startTimeMs)
        val heartRateEntities = sessionData.heartRateSamples.map { hrSample ->
            val sessionRelativeNs = hrIdGenerator.toSessionRelativeNs(
                clockSource = ClockSource.WATCH_HEART_RATE,
                timestampNs = hrSample.timestampNs
            )
            HeartRateSampleEntity(
                id = 0,
                sessionId = sessionData.id,
                timestampNs = hrSample.timestampNs,
                bpm = hrSample.bpm,
                sessionRelativeNs = sessionRelativeNs
            )
        }

        val result = sessionRepository.insertSessionWithData(
            entity = sessionEntityWithSteadiness,
            shots = shotEntities,
            heartRateSamples = heartRateEntities
        )

        // The repository's own Result type is mapped onto Kotlin's Result through the fold
        // extension below. A null error message is reported as "Unknown error".
        return result.fold(
            onSuccess = {
                logger.i {
                    "Synced session ${sessionData.id} from watch " +
                        "(${shotEntities.size} shots, ${heartRateEntities.size} HR samples, " +
                        "${sessionData.durationMs}ms)"
                }
                Result.success(Unit)
            },
            onFailure = { error ->
                Result.failure(Exception("Failed to insert session: ${error.message ?: "Unknown error"}"))
            }
        )
    }

    /**
     * Scores steadiness from the session's threshold time and wobble figures, compared with the
     * recent sessions loaded with a limit of 5. If loading that history fails, an empty list is
     * used instead of failing the insert, and missing wobble values are passed as NaN.
     */
    private suspend fun buildSessionSummary(data: SessionData): Float {
        val previousSessions = try {
            sessionRepository.loadRecentSessions(5)
        } catch (e: Exception) {
            emptyList()
        }

        val avgWobble = data.averageWobbleMoa ?: Float.NaN
        val maxWobble = data.maxWobbleMoa ?: Float.NaN
        val timeInThreshold = data.timeInThresholdPercent

        return computeSteadinessScore(timeInThreshold, avgWobble, maxWobble, previousSessions)
    }
}

/** The sessions come from the watch: a source left at the model's PHONE default is the watch. */
private fun SessionData.Companion.withSourceDefaults(data: SessionData): SessionData =
    if (data.sourceDevice == DeviceType.PHONE) data.copy(sourceDevice = DeviceType.WATCH) else data

/**
 * Lets app.result.Result be folded like Kotlin's Result: a Success passes its value to onSuccess,
 * and a Failure passes its exception to onFailure.
 */
private inline fun <R> app.result.Result<Unit>.fold(onSuccess: (Unit) -> R, onFailure: (Throwable) -> R): R =
    when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(exception)
    }
