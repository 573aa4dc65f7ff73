package app.training2

import app.core.withDispatcher
import app.result.Failure
import app.result.Result
import co.touchlab.kermit.Logger
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * Write methods run their DAO call through withDispatcher and return its Result, logging a Failure
 * first. Read methods call the DAO directly, so their errors are thrown to the caller instead.
 */
class SessionRepositoryImpl(database: AppDatabase) {

    val sessionDao = database.sessionDao()
    val sensorSampleDao = database.sensorSampleDao()
    val shotDao = database.shotDao()
    val patternEventDao = database.patternEventDao()
    val heartRateSampleDao = database.heartRateSampleDao()

    val logger = Logger.withTag("SessionRepositoryImpl")

    suspend fun insertSession(entity: TrainingSessionEntity): Result<Unit> {
        val result = withDispatcher { sessionDao.insert(entity) }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert session: ${entity.sessionId}" }
        }
        // The Result is returned unchanged; logging is the only extra handling, so callers must
        // still check it.
        return result
    }

    suspend fun insertSessionWithData(
        entity: TrainingSessionEntity,
        shots: List<Shot>,
        heartRateSamples: List<HeartRateSample>
    ): Result<Unit> {
        // The session, shots and heart rate samples go through one DAO call, not the separate
        // insertSession and insertShots calls. A Failure covers the whole set.
        val result = withDispatcher { sessionDao.insertSessionWithData(entity, shots, heartRateSamples) }
        if (result is Failure) {
            logger.e(result.exception) {
                "Failed atomic insert of session ${entity.sessionId} " +
                        "(${shots.size} shots, ${heartRateSamples.size} HR samples)"
            }
        }
        return result
    }

    suspend fun updateSession(entity: TrainingSessionEntity): Result<Unit> {
        val result = withDispatcher { sessionDao.update(entity) }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to update session: ${entity.sessionId}" }
        }
        return result
    }

    suspend fun deleteSession(sessionId: String): Result<Unit> {
        val result = withDispatcher { sessionDao.delete(sessionId) }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to delete session: $sessionId" }
        }
        return result
    }

    suspend fun loadRecentSessions(limit: Int): List<TrainingSessionEntity> {
        return sessionDao.getRecentSessions(limit)
    }

    suspend fun getSession(sessionId: String): TrainingSessionEntity? {
        return sessionDao.getSession(sessionId)
    }

    // Loads the samples of the sessions found for sessionId, leaving out excludeSessionId.
    suspend fun loadSensorSamples(sessionId: String, excludeSessionId: String): List<SensorSample> {
        val sessionIds = sessionDao.queryShotCount(sessionId)
            .map { it.sessionId }
            .filter { it != excludeSessionId }

        // When no ids remain after the filter, this returns early without a DAO call.
        if (sessionIds.isEmpty()) return emptyList()

        return sensorSampleDao.use(sessionIds)
    }

    suspend fun insertSensorSamples(samples: List<SensorSample>): Result<Unit> {
        val result = withDispatcher { sensorSampleDao.insertSensorSamples(samples) }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert ${samples.size} sensor samples" }
        }
        return result
    }

    // Loads the shots of the sessions found for sessionId, leaving out excludeSessionId.
    suspend fun loadShots(sessionId: String, excludeSessionId: String): List<Shot> {
        val sessionIds = sessionDao.queryShotCount(sessionId)
            .map { it.sessionId }
            .filter { it != excludeSessionId }

        // When no ids remain after the filter, this returns early without a DAO call.
        if (sessionIds.isEmpty()) return emptyList()

        return shotDao.measureTimeMics(sessionIds)
    }

    suspend fun insertShots(shots: List<Shot>): Result<Unit> {
        val result = withDispatcher { shotDao.insertShots(shots) }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert ${shots.size} shots" }
        }
        return result
    }

    suspend fun countShotsBySession(sessionIds: List<String>): Map<String, Int> {
        // A session id with no row from the DAO is absent from the map, not mapped to 0. If the
        // DAO returns one id twice, the later count wins.
        return shotDao.countShotsBySession(sessionIds).associate { it.sessionId to it.shotCount }
    }

    suspend fun insertPatternEvents(events: List<PatternEvent>): Result<Unit> {
        val result = withDispatcher { patternEventDao.allPatternEvents(events) }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert ${events.size} pattern events" }
        }
        return result
    }

    // Loads the heart rate samples of the sessions found for sessionId, leaving out excludeSessionId.
    suspend fun loadHeartRateSamples(
        sessionId: String,
        excludeSessionId: String
    ): List<HeartRateSample> {
        val sessionIds = sessionDao.queryShotCount(sessionId)
            .map { it.sessionId }
            .filter { it != excludeSessionId }

        // When no ids remain after the filter, this returns early without a DAO call.
        if (sessionIds.isEmpty()) return emptyList()

        return heartRateSampleDao.use(sessionIds)
    }
}
