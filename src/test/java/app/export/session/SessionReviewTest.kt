package app.export.session

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.export.TrendAnalyzer
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionReviewTest {
    private val db: AppDatabase = AppDatabase.Companion.build(ApplicationProvider.getApplicationContext())
    private val repository = SessionRepositoryImpl(db)

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    private fun session(id: String, startTime: Long, score: Float?, wobble: Float, inThreshold: Float) = TrainingSessionEntity(
        id = id, startTime = startTime, endTime = startTime + 90_000, videoPath = null,
        averageWobbleMoa = wobble, maxWobbleMoa = wobble * 2, timeInThresholdPercent = inThreshold, thresholdMoa = 2f,
        notes = null, groupSessionId = null, sourceDevice = "PHONE", stabilityAlgorithm = null,
        appVersion = "1.0", steadinessScore = score,
    )

    private fun insert(vararg sessions: TrainingSessionEntity) = runBlocking {
        sessions.forEach { repository.insertSession(it) }
    }

    /** Runs the main looper (where viewModelScope resumes) until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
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
        assertEquals(listOf("a", "b", "c"), trend.sessions.map { it.id })
        assertEquals(listOf(40f, 50f, 70f), trend.points)
        assertEquals(45f, trend.baseline!!.score, 0.001f)
        assertEquals(25f, trend.change!!, 0.001f)
        assertEquals("Average wobble 2.5 to 1.2 MOA, time in threshold 40% to 75% over 3 sessions", trend.diagnosis)
    }
}
