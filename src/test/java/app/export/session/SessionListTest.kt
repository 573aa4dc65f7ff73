/*
 * Fills the repository with sessions whose start time, wobble and shot count are set by index,
 * then opens SessionListViewModel with both list flows collected. The tests check paging of ten at
 * a time newest first, the list totals, and each sort order with its rules for ties and missing
 * wobble. They also check that deleting removes a session from the list, the shot counts and the
 * database.
 */
package app.export.session

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.recording.SessionSyncService
import app.sensor.PreferencesSettings
import app.training.CameraCapture
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionListTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db: AppDatabase = AppDatabase.Companion.build(context)
    private val repository = SessionRepositoryImpl(db)
    /**
     * The same settings object goes to both SessionSyncService and the view model.
     */
    private val settings = PreferencesSettings(CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    // Session i starts at i seconds; its wobble falls as i grows, except s5 which has none.
    private fun insert(count: Int) = runBlocking {
        // Session i spans i s to i s plus 500 ms with wobble 20 − i, so s1 has 19 MOA and s12 has
        // 8.
        for (i in 1..count) {
            repository.insertSession(TrainingSessionEntity(
                id = "s$i", startTime = i * 1_000L, endTime = i * 1_000L + 500, videoPath = null,
                averageWobbleMoa = if (i == 5) null else 20f - i, maxWobbleMoa = null, timeInThresholdPercent = 50f,
                thresholdMoa = 2f, notes = null, groupSessionId = null, sourceDevice = "PHONE", stabilityAlgorithm = null, appVersion = "1.0",
            ))
        }
        // s2 has the most shots
        repository.insertShots((1..3).map { ShotEntity(sessionId = "s2", timestampNs = it.toLong(), peakAcceleration = 9f, preWobbleMoa = 1f, shotNumber = it, wobbleAtShotMoa = null, sessionRelativeNs = null, cantAtShotRad = null) })
        // Together with s2's three, this gives four shots in all, ranking s2 and then s4 by count.
        repository.insertShots(listOf(ShotEntity(sessionId = "s4", timestampNs = 1, peakAcceleration = 9f, preWobbleMoa = 1f, shotNumber = 1, wobbleAtShotMoa = null, sessionRelativeNs = null, cantAtShotRad = null)))
    }

    /** Opens the list as its screen does: the view model, with the screen collecting its list. */
    private fun openList(): SessionListViewModel {
        val viewModel = SessionListViewModel(repository, SessionSyncService(settings, repository), settings)
        viewModel.viewModelScope.launch { viewModel.filteredSessions.collect {} }
        viewModel.viewModelScope.launch { viewModel.pagedSessions.collect {} }
        return viewModel
    }

    private fun awaitMain(done: () -> Boolean) {
        // Allows up to 20 s of wall time, idling the main looper every 5 ms.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun ids(viewModel: SessionListViewModel) = viewModel.filteredSessions.value.map { it.id }

    @Test
    fun listShowsSessionsNewestFirstTenAtATime() {
        // With twelve sessions, a first page of ten leaves two for loadMore.
        insert(12)
        val viewModel = openList()
        awaitMain { !viewModel.isLoadingFirst.value && ids(viewModel).size == 10 }
        // Newest first by start time: s12 down to s3.
        assertEquals((12 downTo 3).map { "s$it" }, ids(viewModel))
        // More remain, so the next page loads on request
        assertEquals(true, viewModel.hasMore.value)
        viewModel.loadMore()
        awaitMain { ids(viewModel).size == 12 && viewModel.shotCounts.value.containsKey("s2") }
        // Let the totals derived from the shot counts catch up
        shadowOf(Looper.getMainLooper()).idle()
        // s2 and s1, the oldest sessions, close the list.
        assertEquals(listOf("s2", "s1"), ids(viewModel).takeLast(2))
        assertEquals(false, viewModel.hasMore.value)
        assertEquals(12, viewModel.pagedSessions.value.totalSessions)
        // The total is three shots on s2 plus one on s4.
        assertEquals(4, viewModel.pagedSessions.value.totalShots)
    }

    @Test
    fun sortOrdersAndDelete() {
        insert(6)
        val viewModel = openList()
        // Waits for all six rows and for the shot counts of s2 and s4.
        awaitMain { ids(viewModel).size == 6 && viewModel.shotCounts.value.size == 2 }

        viewModel.setSortOrder(SessionSortOrder.DATE_ASC)
        awaitMain { ids(viewModel).first() == "s1" }
        assertEquals(listOf("s1", "s2", "s3", "s4", "s5", "s6"), ids(viewModel))
        // Lowest wobble is the best; the session without one goes last either way
        viewModel.setSortOrder(SessionSortOrder.WOBBLE_ASC)
        awaitMain { ids(viewModel).first() == "s6" }
        // Wobble ascending: s6 at 14, s4 at 16, s3 at 17, s2 at 18, s1 at 19, then s5, which has
        // none.
        assertEquals(listOf("s6", "s4", "s3", "s2", "s1", "s5"), ids(viewModel))
        viewModel.setSortOrder(SessionSortOrder.WOBBLE_DESC)
        awaitMain { ids(viewModel).first() == "s1" }
        // Descending reverses the ranked sessions, but s5 still ends the list.
        assertEquals(listOf("s1", "s2", "s3", "s4", "s6", "s5"), ids(viewModel))
        // Sessions with equal shot counts stay newest first
        viewModel.setSortOrder(SessionSortOrder.SHOTS_DESC)
        awaitMain { ids(viewModel).first() == "s2" }
        // The order is s2 with three shots, s4 with one, then the shotless s6, s5, s3 and s1 by
        // start time, newest first.
        assertEquals(listOf("s2", "s4", "s6", "s5", "s3", "s1"), ids(viewModel))

        viewModel.deleteSession("s2")
        awaitMain { "s2" !in ids(viewModel) }
        // The SHOTS_DESC order holds for the sessions that remain.
        assertEquals(listOf("s4", "s6", "s5", "s3", "s1"), ids(viewModel))
        assertNull(viewModel.shotCounts.value["s2"])
        // The total drops from 6 to 5.
        awaitMain { viewModel.pagedSessions.value.totalSessions == 5 }
        // The row is also gone from the database.
        assertNull(runBlocking { repository.getSession("s2") })
    }
}
