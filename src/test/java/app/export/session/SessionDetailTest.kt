/*
 * Seeds a phone session and a watch session of one group, then builds SessionDetailViewModel for
 * the phone session by hand. The phone session gets three sensor samples, one shot, one drift and
 * one heart rate reading. Tests drive the view model directly or through ChartScreen, covering
 * seeking, playback, notes and tags, CSV export with a share chooser, and video export through
 * DownloadsProvider registered under MediaStore's authority. awaitMain idles the main looper until
 * a condition holds, since the view model's results land there. After each test the database is
 * closed and its file deleted, and Koin is stopped.
 */
package app.export.session

import app.hostedComposeRule
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import app.ui.shots.ChartScreen
import app.export.ExportContext
import app.export.VideoExporter
import app.sensor.PreferencesSettings
import app.training.CameraCapture
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Session detail and export, through the view model as Koin builds it. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db: AppDatabase = AppDatabase.Companion.build(app)
    private val repository = SessionRepositoryImpl(db)
    /**
     * The two sessions share group-1, so notes and tags saved on the phone session must also reach
     * the watch session.
     */
    private val phoneId = "3f1c2a9e-0000-4000-8000-000000000001"
    private val watchId = "3f1c2a9e-0000-4000-8000-000000000002"

    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun close() {
        db.close()
        // Deleting the file after closing gives the next test an empty database under the same
        // name.
        app.deleteDatabase("dralavel.db")
        stopKoin()
    }

    /**
     * Each session lasts 3,000 ms (endTime minus startTime), the same duration the seek test sets
     * by hand.
     */
    private fun session(id: String, videoPath: String?) = TrainingSessionEntity(
        id = id, startTime = 1_700_000_000_000, endTime = 1_700_000_003_000, videoPath = videoPath,
        averageWobbleMoa = 1.5f, maxWobbleMoa = 3f, timeInThresholdPercent = 80f, thresholdMoa = 2f,
        notes = null, groupSessionId = "group-1", sourceDevice = "phone", stabilityAlgorithm = null,
        appVersion = "1.0",
    )

    private fun seed(videoPath: String?) = runBlocking {
        // One heart rate reading, 72 bpm at 1.5 s of the session
        db.sessionDao().saveSession(session(phoneId, videoPath), arrayListOf<Any>(), arrayListOf(HeartRateSampleEntity(0, phoneId, 6_500_000_000L, 72, 1_500_000_000L)))
        // The watch copy differs only in its id, its source device and having no video; it keeps
        // the phone session's group.
        db.sessionDao().saveSession(session(watchId, null).copy(sourceDevice = "watch"), arrayListOf<Any>(), arrayListOf<Any>())
        // Samples at 0, 1 and 2 s of the session, wobble 1, 3 and 5 MOA
        repository.insertSensorSamples((0..2).map {
            // The absolute timestamp is 5 s plus the session offset. The shot at 6 s and the heart
            // rate reading at 6.5 s use the same base, which puts them at 1 s and 1.5 s of the
            // session.
            SensorSampleEntity(0, phoneId, 5_000_000_000L + it * 1_000_000_000L, 0.01f, 0.02f, 0.03f, 0f, 0f, 9.8f, 1f + 2 * it, it * 1_000_000_000L, null)
        })
        repository.insertShots(listOf(
            ShotEntity(sessionId = phoneId, timestampNs = 6_000_000_000L, peakAcceleration = 30f, preWobbleMoa = 2.5f, shotNumber = 1, wobbleAtShotMoa = 3f, sessionRelativeNs = 1_000_000_000L, cantAtShotRad = 0.05f),
        ))
        // Its sessionRelativeNs is null. The 1,500 ms that the drift tests expect equals its
        // startTimeMs minus the session's startTime.
        repository.insertPatternEvents(listOf(
            PatternEventEntity(sessionId = phoneId, patternType = "DRIFT", startTimeMs = 1_700_000_001_500, endTimeMs = 1_700_000_002_500, durationMs = 1_000, driftDirection = "left", driftRateMoaPerSec = 0.8f, averageWobbleMoa = 4f, sessionRelativeNs = null),
        ))
    }

    /**
     * Returns the view model only once its state is Success, so every test starts on loaded data.
     */
    private fun openDetail(): SessionDetailViewModel {
        val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val vm = SessionDetailViewModel(phoneId, repository, PreferencesSettings(CameraCapture(prefs)), ExportContext(app), VideoExporter(app))
        awaitMain { vm.uiState.value is SessionDetailUiState.Success }
        return vm
    }

    /**
     * The cast throws if the state has left Success.
     */
    private fun loaded(vm: SessionDetailViewModel) = (vm.uiState.value as SessionDetailUiState.Success).session

    /** Runs the main looper until [done] holds, as the screen's collectors would see it. */
    private fun awaitMain(done: () -> Boolean) {
        // Fails after 10 s of wall time. Each turn runs what is posted to the main looper, and the
        // sleep gives other threads time to work.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun openingASessionSeeksThroughItsSamplesAndSavesNotesAndTagsToItsGroup() {
        seed(videoPath = null)
        val vm = openDetail()
        // All three seeded samples and the single shot are loaded.
        assertEquals(3, vm.sensorSamples.value.size)
        assertEquals(1, vm.shots.value.size)

        // With no video in this test, the test sets the 3 s duration itself.
        vm.setDurationMs(3_000)
        vm.seekTo(1_400)
        assertEquals(1_400L, vm.seekTarget.value)
        // The nearest sample to 1.4 s is the one at 1 s
        assertEquals(3f, vm.currentSensorData.value.wobbleMoa)
        vm.seekForward()
        // From 1,400 ms, the forward seek lands on 3,000 ms, the set duration.
        assertEquals(3_000L, vm.playbackState.value.currentTime)
        vm.setPlaybackSpeed(0.5f)
        vm.togglePlayback()
        // The fields in order are: playing, position 3,000 ms, duration 3,000 ms, speed 0.5.
        // Toggling starts playback without moving the position.
        assertEquals(PlaybackState(true, 3_000, 3_000, 0.5f), vm.playbackState.value)

        vm.updateNotes("Steady on the bench")
        // Each write is awaited in the loaded session before the next update starts.
        awaitMain { loaded(vm).notes != null }
        // The stored tags are trimmed and comma-joined in the set's order, giving "prone,wind".
        vm.updateTags(setOf(" prone", "wind "))
        awaitMain { loaded(vm).tags != null }
        for (id in listOf(phoneId, watchId)) {
            val saved = runBlocking { repository.getSession(id)!! }
            assertEquals("Steady on the bench", saved.notes)
            assertEquals("prone,wind", saved.tags)
        }
    }

    @Test
    fun theScreenPlaysTheVideoAndSeeksAndChangesSpeed() {
        val video = File(app.filesDir, "session.mp4").apply { writeBytes(ByteArray(64)) }
        seed(videoPath = video.path)
        val vm = openDetail()
        compose.setContent { ChartScreen(vm, onBack = {}) }
        // Speed is changed while playing, and the check below shows playback stays on at 2x.
        compose.onNodeWithText("Play").performClick()
        compose.onNodeWithText("2.0x").performClick()
        compose.waitForIdle()
        assertEquals(true to 2f, vm.playbackState.value.let { it.isPlaying to it.playbackSpeed })
        compose.onNodeWithText("Pause").performClick()
        // Tapping the shot's entry seeks to its session time, 1,000 ms, where the nearest sample
        // has 3 MOA.
        compose.onNodeWithText("Shot 1: 2.5 MOA before").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(1_000L, vm.seekTarget.value)
        // Duration is zeroed before comparing, so only play state, position and speed are checked.
        // Pausing kept the 2x speed.
        assertEquals(PlaybackState(false, 1_000, 0, 2f), vm.playbackState.value.copy(duration = 0))
        assertEquals(3f, vm.currentSensorData.value.wobbleMoa)
    }

    @Test
    fun draggingAlongTheWobbleTimelineSeeksToTheTimeWhereTheDragEnds() {
        seed(videoPath = null)
        val vm = openDetail()
        compose.setContent { ChartScreen(vm, onBack = {}) }
        // Without a video the timeline runs to the last sample (2 s), so its middle is 1 s
        compose.onNodeWithTag("wobble_timeline").performTouchInput { swipe(centerLeft, center) }
        compose.waitForIdle()
        // A 10 ms window on each side allows for the drag not ending on an exact millisecond.
        assertTrue(vm.seekTarget.value!! in 990L..1_010L)
        assertEquals(3f, vm.currentSensorData.value.wobbleMoa)
    }

    @Test
    fun aTappedDriftOfTheOpenedDriftListSeeksToItsSessionTime() {
        seed(videoPath = null)
        val vm = openDetail()
        compose.setContent { ChartScreen(vm, onBack = {}) }
        // The drift entries only show once the DRIFTS section is tapped open.
        compose.onNodeWithText("DRIFTS").performScrollTo().performClick()
        // A time 1,500 ms into the session shows as 0:01, in whole seconds only.
        compose.onNodeWithText("@ 0:01").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(1_500L, vm.seekTarget.value)
    }

    @Test
    fun exportingCsvSharesAFileWithAHeaderAndOneRowPerSample() {
        seed(videoPath = null)
        val vm = openDetail()
        vm.exportSessionData()
        // Waits for any state past Idle and Exporting, so a failed export shows up as a wrong
        // state below instead of a timeout.
        awaitMain { vm.exportState.value != ExportState.Exporting && vm.exportState.value != ExportState.Idle }
        assertEquals(ExportState.Success, vm.exportState.value)

        // single() also fails if the exports directory holds more than one file.
        val csv = File(app.cacheDir, "exports").listFiles()!!.single()
        assertTrue(csv.name.startsWith("dralavel_session_") && csv.name.endsWith(".csv"))
        val lines = csv.readLines()
        assertTrue("# Shot Count: 1" in lines)
        assertTrue(lines.any { it.startsWith("# t_ms=1000, shot_num=1, preWobbleMoa=2.5") })
        assertTrue(lines.any { it.startsWith("# t_ms=1500, type=DRIFT, direction=left, rate=0.8 MOA/s") })
        // Lines before the header are # comments, and every line after it is one sample row, three
        // in this test.
        val header = lines.indexOfFirst { it.startsWith("timestamp_ns,") }
        assertEquals(3, lines.size - header - 1)
        assertTrue("# HR Samples: 1" in lines)
        // hr_bpm holds the last reading at or before each sample: none at 0 and 1 s, 72 at 2 s
        assertEquals(listOf("0", "0", "72"), lines.drop(header + 1).map { it.split(",")[13] })

        // The share sheet is the chooser intent, which Robolectric records as the next started
        // activity.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals("android.intent.action.CHOOSER", chooser.action)
    }

    @Test
    fun exportingTheVideoCopiesItIntoDownloads() {
        // The bytes run from 0 to 63, so the copy can be compared byte for byte.
        val video = File(app.filesDir, "session.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        seed(videoPath = video.path)
        // Puts DownloadsProvider under MediaStore's authority, so the export's insert into
        // Downloads reaches it.
        Robolectric.setupContentProvider(DownloadsProvider::class.java, MediaStore.AUTHORITY)
        val written = ByteArrayOutputStream()
        // Whatever the export writes to the returned item uri lands in this buffer.
        shadowOf(app.contentResolver).registerOutputStream(DownloadsProvider.itemUri, written)
        val vm = openDetail()
        vm.exportVideo(withData = false)
        awaitMain { vm.videoState.value != VideoState.Exporting && vm.videoState.value != VideoState.Idle }
        val state = vm.videoState.value
        assertTrue(state.toString(), state is SuccessResult)

        // The reported path ends with the display name the export inserted.
        assertEquals("Downloads/DralaVel/${DownloadsProvider.inserted.single().getAsString(MediaStore.Downloads.DISPLAY_NAME)}", (state as SuccessResult).path)
        val values = DownloadsProvider.inserted.single()
        assertEquals("video/mp4", values.getAsString(MediaStore.Downloads.MIME_TYPE))
        assertEquals("Download/DralaVel", values.getAsString(MediaStore.Downloads.RELATIVE_PATH))
        assertEquals(video.readBytes().toList(), written.toByteArray().toList())
        // Exactly one notification was posted, on the video_export channel.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("video_export", notification.channelId)
    }

    /** Stands in for the platform's MediaStore: records each inserted download under one item uri. */
    class DownloadsProvider : ContentProvider() {
        /**
         * Returning true reports a successful start to the platform.
         */
        override fun onCreate() = true

        /**
         * Each insert is recorded and answered with the same itemUri, the uri whose writes the
         * test captures.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted.add(values!!)
            return itemUri
        }

        /**
         * The remaining operations do nothing: query and getType return null, and delete and
         * update report no rows changed.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * These values are kept in the companion so the test can read what was inserted
             * without the instance Robolectric created.
             */
            val itemUri: Uri = Uri.parse("content://media/external/downloads/1")
            val inserted = mutableListOf<ContentValues>()
        }
    }
}
