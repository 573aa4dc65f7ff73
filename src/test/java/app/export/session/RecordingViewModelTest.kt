/*
 * Wires RecordingViewModel to a real SessionRecorder over a fresh Room database, SensorKit on
 * Robolectric's SensorManager, a StandInCamera and a temp video directory. The steps run in a
 * fixed order: SensorKit starts before the trigger, the main looper idles past the preview wait,
 * and rotation events are pushed through the shadow SensorManager. This gives the recording
 * samples before it is stopped and read back from the repository.
 */
package app.export.session

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import app.camera.session.RecordingState
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import app.motion.CadenceDetector
import app.motion.MutableStressMoaResult
import app.motion.TurnDetector
import app.shot.ShotDetector
import app.timer.MatchTimer
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.galvotix.sensorkit.SensorKit
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.camera.StandInCamera

/**
 * Through the Home screen's RecordingViewModel: a watch-trigger start with video waits for the
 * camera preview, which never binds here (no camera under Robolectric), falls back to a
 * sensor-only recording on fed sensor events, and a stop stores the session.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The sensor is added to the shadow SensorManager before SensorKit starts, so a listener can
     * be registered for the events sent later.
     */
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR).also { shadowOf(sensorManager).addSensor(it) }
    /**
     * The old database file is deleted before building, so the session read back can only be this
     * test's.
     */
    private val db = context.deleteDatabase("dralavel.db").let { AppDatabase.Companion.build(context) }
    private val repository = SessionRepositoryImpl(db)
    private val sensorKit = SensorKit(context = context)
    private val videos = Files.createTempDirectory("videos").toFile()
    private val recorder = SessionRecorder(
        repository, sensorKit, StandInCamera(), { videos.absolutePath }, ShotDetector(), CadenceDetector(),
        TurnDetector(), MatchTimer(), MutableStressMoaResult(), { 30 }, { 0 }, { null },
    )
    /**
     * Holding the view model in a ViewModelStore lets close() clear it. Clearing cancels its
     * viewModelScope before the sensors stop and the database closes.
     */
    private val store = ViewModelStore()
    private val viewModel = RecordingViewModel(sessionRecorder = recorder, videoRecorder = VideoRecorder(context))
        .also { store.put("recording", it) }

    @After
    fun close() {
        store.clear()
        sensorKit.stop()
        db.close()
    }

    @Test
    fun watchTriggerFallsBackToSensorOnlyAndStopStoresTheSession() = runBlocking<Unit> {
        sensorKit.start()
        viewModel.startWatchTrigger(5f, groupSessionId = "group-1")
        assertTrue(viewModel.cameraPreviewEnabled.value)
        // The preview wait is capped at 3000 ms on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS)

        // first suspends until the state flow reaches ActiveRecording; the 5 s timeout fails the
        // test instead of letting it hang.
        val active = withTimeout(5_000) {
            viewModel.recordingState.first { it is RecordingState.ActiveRecording } as RecordingState.ActiveRecording
        }
        assertFalse(active.videoEnabled)
        assertTrue(viewModel.videoFailedDuringRecording.value)
        // Timestamps start at 1 s and step 20 ms, both in nanoseconds, so the 50 events span 1.02
        // s to 2.0 s.
        var t = 1_000_000_000L
        repeat(50) {
            t += 20_000_000L
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation).setValues(floatArrayOf(0.02f, 0f, 0f, 1f)).setTimestamp(t).build(), rotation)
            Thread.sleep(2)
        }
        // Runs the work posted to the main looper before recordingElapsedMs is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.recordingElapsedMs.value > 0)

        viewModel.sessionRecorder.stopRecording()
        withTimeout(10_000) { viewModel.recordingState.first { it == RecordingState.Idle } }
        // The !! fails the test with a NullPointerException if no session was stored.
        val session = repository.getSession(active.sessionId)!!
        assertEquals("group-1", session.groupSessionId)
        // A sensor-only recording stores no video path.
        assertNull(session.videoPath)
        assertTrue(repository.observeSensorSamples(active.sessionId).first().isNotEmpty())
    }
}
