/*
 * Integration tests for the session review screens. Each test inserts training sessions into a
 * freshly built Room database through the repository; the report test also inserts shots and
 * pattern events. It then builds a view model on that repository and pumps the main looper with
 * awaitMain until the loaded state appears. The trend test checks which sessions feed the trend
 * and the numbers derived from them. The report tests check that the requested session loads, that
 * a new best score raises the breakthrough sheet, and that sharing that sheet writes a PNG card
 * and starts a chooser.
 */
package app.export.session

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.content.Context
import android.content.Intent
import app.export.ExportContext
import app.export.ShareCardGenerator
import app.export.TrendAnalyzer
import app.sensor.PreferencesSettings
import app.training.CameraCapture
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionReviewTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Deletes any database file a previous test left before building, so each test starts from an
     * empty store.
     */
    private val db: AppDatabase = context.deleteDatabase("dralavel.db").let { AppDatabase.Companion.build(context) }
    private val settings = PreferencesSettings(CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))
    private val repository = SessionRepositoryImpl(db)

    /** FileProvider keeps each authority's roots in a static cache, which holds the paths of an earlier test's app. */
    @org.junit.Before
    fun forgetEarlierFileRoots() {
        // The cache field is private, so it is opened by reflection and read with a null receiver
        // as a static field, then cleared before this test's share asks FileProvider for a URI.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun close() {
        // Closes the database before deleting its file, then stops Koin so the next test does not
        // find this test's Koin context still started.
        db.close()
        context.deleteDatabase("dralavel.db")
        stopKoin()
    }

    /**
     * Most fields are fixed: each session lasts 90 s, its max wobble is twice the average and its
     * threshold is 2 MOA. Only id, start time, score, average wobble and time in threshold vary
     * between tests.
     */
    private fun session(id: String, startTime: Long, score: Float?, wobble: Float, inThreshold: Float) = TrainingSessionEntity(
        id = id, startTime = startTime, endTime = startTime + 90_000, videoPath = null,
        averageWobbleMoa = wobble, maxWobbleMoa = wobble * 2, timeInThresholdPercent = inThreshold, thresholdMoa = 2f,
        notes = null, groupSessionId = null, sourceDevice = "PHONE", stabilityAlgorithm = null,
        appVersion = "1.0", steadinessScore = score,
    )

    /**
     * Inserts in argument order, which the trend test makes differ from start-time order.
     */
    private fun insert(vararg sessions: TrainingSessionEntity) = runBlocking {
        sessions.forEach { repository.insertSession(it) }
    }

    /** Runs the main looper (where viewModelScope resumes) until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Sleeping 5 ms between idles gives the database and other background threads time to
        // finish. The 30 s deadline turns a condition that is never met into a failure instead of
        // a hang.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun trendShowsTheChangeAcrossSessions() {
        insert(
            session("c", 3_000, 70f, 1.2f, 75f),
            session("a", 1_000, 40f, 2.5f, 40f),
            session("b", 2_000, 50f, 2.0f, 50f),
            // A session without a score is left out of the trend.
            session("d", 4_000, null, 1.0f, 80f),
        )
        val viewModel = TrendViewModel(repository, TrendAnalyzer())
        awaitMain { viewModel.uiState.value.sessions.isNotEmpty() }

        val trend = viewModel.uiState.value
        // Inserted as c, a, b, the sessions come back ordered by start time. d has no score, so it
        // is absent.
        assertEquals(listOf("a", "b", "c"), trend.sessions.map { it.id })
        assertEquals(listOf(40f, 50f, 70f), trend.points)
        // 45 is the mean of the two earliest scores, 40 and 50. The change of 25 is the latest
        // score, 70, less that 45.
        assertEquals(45f, trend.baseline!!.score, 0.001f)
        assertEquals(25f, trend.change!!, 0.001f)
        // The diagnosis runs from the first to the last scored session: from a's 2.5 MOA and 40%
        // to c's 1.2 MOA and 75%. d's lower 1.0 MOA wobble does not appear, and the count is 3.
        assertEquals("Average wobble 2.5 to 1.2 MOA, time in threshold 40% to 75% over 3 sessions", trend.diagnosis)
    }

    @Test
    fun reportShowsScoreAndStatsAndAPersonalBestSharesItsCard() {
        // Only the latest session gets shots and a pattern event, all keyed by its id.
        insert(session("older", 1_000, 60f, 2.0f, 50f), session("b3c4d5e6-latest", 2_000, 72f, 1.4f, 70f))
        runBlocking {
            repository.insertShots(listOf(1, 2, 3).map {
                ShotEntity(sessionId = "b3c4d5e6-latest", timestampNs = it * 10L, peakAcceleration = 9f, preWobbleMoa = 1f, shotNumber = it, wobbleAtShotMoa = 1f, sessionRelativeNs = null, cantAtShotRad = null)
            })
            repository.insertPatternEvents(listOf(PatternEventEntity(sessionId = "b3c4d5e6-latest", patternType = "BREATHING", startTimeMs = 5, endTimeMs = 9, durationMs = 4, averageWobbleMoa = 1f, sessionRelativeNs = null)))
        }
        val viewModel = SessionReportViewModel("b3c4d5e6-latest", repository, settings, ExportContext(context), ShareCardGenerator())
        // The breakthrough sheet is awaited because 72 beats the older session's 60.
        awaitMain { viewModel.showBreakthrough.value }

        assertEquals(72f, viewModel.session.value!!.steadinessScore)
        assertEquals(3, viewModel.liveShots.value.size)
        assertEquals(1, viewModel.livePatterns.value.size)
        val stats = viewModel.progress.value
        // Totals span both sessions; the best average wobble is the lower of 2.0 and 1.4.
        assertEquals(2, stats.totalSessions)
        assertEquals(3, stats.totalShots)
        assertEquals(1.4f, stats.bestAvgWobble)
        val best = viewModel.breakthrough.value as DetectedScore
        assertEquals(60f, best.previousBest)
        // The delta is 72 minus the previous best of 60.
        assertEquals(12f, best.delta, 0.001f)

        viewModel.shareBreakthroughCard()
        // The card sits under the cache's exports directory, and its file name carries the id's
        // leading b3c4d5e6 but not its -latest part.
        val card = File(context.cacheDir, "exports/dralavel_pb_b3c4d5e6.png")
        // Both are awaited, since the card is written and the chooser started after the share call
        // returns.
        awaitMain { card.isFile && shadowOf(context).peekNextStartedActivity() != null }
        // Checks that the file begins with the first four bytes of the PNG signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), card.readBytes().copyOf(4))
        // nextStartedActivity removes the intent that peekNextStartedActivity only looked at.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent travels inside the chooser's EXTRA_INTENT, and its stream URI must end
        // with the card's file name.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith("dralavel_pb_b3c4d5e6.png"))

        viewModel.dismissBreakthroughSheet()
        assertEquals(false, viewModel.showBreakthrough.value)
    }

    @Test
    fun reportOfAnEarlierSessionShowsThatSession() {
        insert(session("older", 1_000, 60f, 2.0f, 50f), session("latest", 2_000, 72f, 1.4f, 70f))
        val viewModel = SessionReportViewModel("older", repository, settings, ExportContext(context), ShareCardGenerator())
        // Waits on the loading flag, then checks that the requested older session is the one
        // loaded, not the newest.
        awaitMain { !viewModel.isLoading.value }
        assertEquals("older", viewModel.session.value?.id)
    }
}
