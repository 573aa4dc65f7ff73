/*
 * Stores and reads training sessions and their shots, sensor samples, heart rate samples and
 * pattern events through DAOs taken once from the AppDatabase. Write methods run their work inside
 * withDispatcher, which yields a Result. A Failure is logged with the session id or item count and
 * then returned unchanged, so the caller still decides what to do. Read methods call the DAOs
 * directly with no Result wrapping, so any exception they throw reaches the caller. The three load
 * methods share one pattern: get session ids from getSessionsByGroupId, drop the excluded id, and
 * query only when ids remain.
 */
package app.training2

import app.core.withDispatcher
import app.export.session.ProgressStats
import app.export.session.computeSessionStats
import app.result.Failure
import app.result.Result
import co.touchlab.kermit.Logger
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlinx.coroutines.flow.Flow

class SessionRepositoryImpl(database: AppDatabase) {

    /**
     * Each DAO is looked up once when the repository is built and is shared by every method below;
     * they are public, so other code can reach the database without going through this class.
     */
    val sessionDao = database.sessionDao()
    val sensorSampleDao = database.sensorSampleDao()
    val shotDao = database.shotDao()
    val patternEventDao = database.patternEventDao()
    val heartRateSampleDao = database.heartRateSampleDao()

    /**
     * One tag for every log line from this class, so failures from all writes can be filtered
     * together.
     */
    val logger = Logger.withTag("SessionRepositoryImpl")

    suspend fun insertSession(entity: TrainingSessionEntity): Result<Unit> {
        val result = withDispatcher { InsertSessionAction(this, entity)() }
        // Only a Failure is logged; a success passes straight back to the caller.
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert session: ${entity.id}" }
        }
        return result
    }

    suspend fun insertSessionWithData(
        entity: TrainingSessionEntity,
        shots: List<ShotEntity>,
        heartRateSamples: List<HeartRateSampleEntity>
    ): Result<Unit> {
        // The lists are copied into new ArrayLists before they are passed to saveSession, so the
        // DAO gets copies rather than the caller's lists. The failure log records both counts
        // along with the session id.
        val result = withDispatcher { sessionDao.saveSession(entity, ArrayList(shots), ArrayList(heartRateSamples)) }
        if (result is Failure) {
            logger.e(result.exception) {
                "Failed atomic insert of session ${entity.id} " +
                        "(${shots.size} shots, ${heartRateSamples.size} HR samples)"
            }
        }
        return result
    }

    suspend fun updateSession(entity: TrainingSessionEntity): Result<Unit> {
        val result = withDispatcher { DeleteSessionAction(this, entity)() }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to update session: ${entity.id}" }
        }
        return result
    }

    suspend fun deleteSession(sessionId: String): Result<Unit> {
        // Deletes by id alone; a Failure is logged with that id and then returned.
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
    suspend fun loadSensorSamples(sessionId: String, excludeSessionId: String): List<SensorSampleEntity> {
        // Example: if the lookup returns sessions a, b and c and excludeSessionId is b, samples
        // are queried for a and c only.
        val sessionIds = sessionDao.getSessionsByGroupId(sessionId)
            .map { it.id }
            .filter { it != excludeSessionId }

        // The early return skips the sample query when no ids remain, for example when the only
        // session found is the excluded one.
        if (sessionIds.isEmpty()) return emptyList()

        return sensorSampleDao.getSamplesForSessions(sessionIds)
    }

    suspend fun insertSensorSamples(samples: List<SensorSampleEntity>): Result<Unit> {
        val result = withDispatcher { DeleteProfilesAction(this, samples)() }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert ${samples.size} sensor samples" }
        }
        return result
    }

    // Loads the shots of the sessions found for sessionId, leaving out excludeSessionId.
    suspend fun loadShots(sessionId: String, excludeSessionId: String): List<ShotEntity> {
        val sessionIds = sessionDao.getSessionsByGroupId(sessionId)
            .map { it.id }
            .filter { it != excludeSessionId }

        // As with sensor samples, an empty id list returns at once and shotDao is never called
        // with it.
        if (sessionIds.isEmpty()) return emptyList()

        return shotDao.getShotsForSessions(sessionIds)
    }

    suspend fun insertShots(shots: List<ShotEntity>): Result<Unit> {
        val result = withDispatcher { ClearProfilesAction(this, shots)() }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert ${shots.size} shots" }
        }
        return result
    }

    suspend fun countShotsBySession(sessionIds: List<String>): Map<String, Int> {
        // associate keeps the last pair when a sessionId repeats. Any id the DAO returns no row
        // for is absent from the map, so a lookup for it gives null rather than zero.
        return shotDao.countShotsBySession(sessionIds).associate { it.sessionId to it.shotCount }
    }

    suspend fun insertPatternEvents(events: List<PatternEventEntity>): Result<Unit> {
        val result = withDispatcher { SaveProfilesAction(this, events)() }
        if (result is Failure) {
            logger.e(result.exception) { "Failed to insert ${events.size} pattern events" }
        }
        return result
    }

    // Loads the heart rate samples of the sessions found for sessionId, leaving out excludeSessionId.
    suspend fun loadHeartRateSamples(
        sessionId: String,
        excludeSessionId: String
    ): List<HeartRateSampleEntity> {
        val sessionIds = sessionDao.getSessionsByGroupId(sessionId)
            .map { it.id }
            .filter { it != excludeSessionId }

        // An empty id list returns here, so heartRateSampleDao is not queried.
        if (sessionIds.isEmpty()) return emptyList()

        return heartRateSampleDao.getSamplesForSessions(sessionIds)
    }

    // ─── Session list, report and trend reads ───

    suspend fun getSessionCount(): Int {
        return sessionDao.getSessionCount()
    }

    // One page of ten sessions, newest first, starting offset rows in.
    suspend fun getSessions(offset: Int): List<TrainingSessionEntity> {
        return sessionDao.getSessions(offset)
    }

    // Every session, oldest first.
    suspend fun allSessions(): List<TrainingSessionEntity> {
        return sessionDao.getAllSessions()
    }

    // Best steadiness score of the sessions started since sinceTime, leaving out excludeSessionId.
    suspend fun findBaselineSteadiness(sinceTime: Long, excludeSessionId: String): Float? {
        // The DAO's Float is returned as is, null included, so callers must handle null.
        return sessionDao.getBestSteadinessSince(sinceTime, excludeSessionId)
    }

    // Totals, bests and trend over every stored session.
    suspend fun fetchProgressStats(): ProgressStats {
        // Two separate reads: first all sessions, then the shot counts for their ids. For 3
        // sessions, computeSessionStats gets the list, a map of up to 3 entries and a size of 3.
        val sessions = sessionDao.getAllSessions()
        return computeSessionStats(sessions, countShotsBySession(sessions.map { it.id }), sessions.size)
    }

    // ── Session detail: observed data of one session ──────────────────────────

    fun observeShots(sessionId: String): Flow<List<ShotEntity>> = shotDao.observeShots(sessionId)

    /**
     * These observe methods are not suspend and return the DAO's Flow untouched, so errors emitted
     * on it are neither logged nor wrapped in a Result.
     */
    fun observeSensorSamples(sessionId: String): Flow<List<SensorSampleEntity>> =
        sensorSampleDao.observeSamples(sessionId)

    fun observeHeartRateSamples(sessionId: String): Flow<List<HeartRateSampleEntity>> =
        heartRateSampleDao.observeSamples(sessionId)
}
