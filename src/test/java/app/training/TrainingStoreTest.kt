/*
 * Exercises AppDatabase through its DAOs: one test saves a session with shots, heart rate, sensor
 * samples and pattern events, reads each back and deletes the session, expecting every child list
 * to come back empty; the other saves twelve sessions and checks paging and the recent list. Each
 * test instance builds its own database and closes it afterwards.
 */
package app.training

import androidx.test.core.app.ApplicationProvider
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.training2.SessionRepositoryImpl
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrainingStoreTest {
    private val db: AppDatabase = AppDatabase.Companion.build(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        db.close()
        // The Application starts Koin once per test
        stopKoin()
    }

    /**
     * Each session ends one minute after startTime and has groupSessionId "g-" plus its id, so
     * getSessionsByGroupId("g-s1") finds s1.
     */
    private fun session(id: String, startTime: Long) = TrainingSessionEntity(
        id = id, startTime = startTime, endTime = startTime + 60_000, videoPath = null,
        averageWobbleMoa = 1.5f, maxWobbleMoa = 3f, timeInThresholdPercent = 80f, thresholdMoa = 2f,
        notes = "n", groupSessionId = "g-$id", sourceDevice = "phone", stabilityAlgorithm = null,
        appVersion = "1.0", timerCompletedNaturally = false,
    )

    @Test
    fun sessionWithItsDataReadsBackWholeAndDeletingItCascades() = runBlocking {
        val s = session("s1", 1_000)
        // Shots are listed with shot 2 (timestamp 20) before shot 1 (timestamp 10), so the
        // read-back order comes from the DAO's time ordering, not from insertion order.
        val shots = arrayListOf(
            ShotEntity(sessionId = "s1", timestampNs = 20, peakAcceleration = 9f, preWobbleMoa = 1f, shotNumber = 2, wobbleAtShotMoa = null, sessionRelativeNs = 20, cantAtShotRad = 0.1f),
            ShotEntity(sessionId = "s1", timestampNs = 10, peakAcceleration = 8f, preWobbleMoa = 1f, shotNumber = 1, wobbleAtShotMoa = 0.5f, sessionRelativeNs = 10, cantAtShotRad = null),
        )
        val hr = arrayListOf(HeartRateSampleEntity(0, "s1", 5, 72, null))
        db.sessionDao().saveSession(s, shots, hr)
        // Sensor samples and pattern events are written through SessionRepositoryImpl, not through
        // saveSession.
        SessionRepositoryImpl(db).insertSensorSamples(listOf(SensorSampleEntity(0, "s1", 7, 0.1f, 0.2f, 0.3f, 0f, 0f, 9.8f, 1.2f, 7, null)))
        SessionRepositoryImpl(db).insertPatternEvents(listOf(PatternEventEntity(sessionId = "s1", patternType = "breathing", startTimeMs = 100, endTimeMs = null, durationMs = null, averageWobbleMoa = 1f, sessionRelativeNs = null)))

        assertEquals(s, db.sessionDao().getSession("s1"))
        assertEquals(listOf(s), db.sessionDao().getSessionsByGroupId("g-s1"))
        // Shots come back in time order, with SQLite-assigned ids
        assertEquals(listOf(1, 2), db.shotDao().getShotsForSessions(listOf("s1")).map { it.shotNumber })
        // Ids are zeroed on both sides because SQLite assigns them on insert; reversing the input
        // gives time order 10 then 20.
        assertEquals(shots.reversed().map { it.copy(id = 0) }, db.shotDao().getShotsForSessions(listOf("s1")).map { it.copy(id = 0) })
        // "none" has no shots and is absent from the result, so only sessions with shot rows are
        // counted.
        assertEquals(listOf(SessionShotCount("s1", 2)), db.shotDao().countShotsBySession(listOf("s1", "none")))
        assertEquals(72, db.heartRateSampleDao().getSamplesForSessions(listOf("s1")).single().bpm)
        assertEquals(9.8f, db.sensorSampleDao().getSamplesForSessions(listOf("s1")).single().linearZ)
        assertEquals("breathing", db.patternEventDao().getPatternEvents("s1").single().patternType)

        // Only the session row is deleted; the empty child lists checked below follow from the
        // cascade.
        db.sessionDao().delete("s1")
        assertNull(db.sessionDao().getSession("s1"))
        assertTrue(db.shotDao().getShotsForSessions(listOf("s1")).isEmpty())
        assertTrue(db.heartRateSampleDao().getSamplesForSessions(listOf("s1")).isEmpty())
        assertTrue(db.sensorSampleDao().getSamplesForSessions(listOf("s1")).isEmpty())
        assertTrue(db.patternEventDao().getPatternEvents("s1").isEmpty())
    }

    @Test
    fun sessionsArePagedTenAtATimeNewestFirst() = runBlocking {
        // Empty lists store only the session rows; start times 1,000 to 12,000 make s12 the
        // newest.
        for (i in 1..12) db.sessionDao().saveSession(session("s$i", i * 1_000L), arrayListOf<Any>(), arrayListOf<Any>())
        // The argument is a row offset: 0 returns the ten newest, s12 down to s3, and 10 returns
        // the remaining two, s2 and s1.
        assertEquals((12 downTo 3).map { "s$it" }, db.sessionDao().getSessions(0).map { it.id })
        assertEquals(listOf("s2", "s1"), db.sessionDao().getSessions(10).map { it.id })
        // getRecentSessions(2) is limited to the two newest sessions.
        assertEquals(listOf("s12", "s11"), db.sessionDao().getRecentSessions(2).map { it.id })
    }
}
