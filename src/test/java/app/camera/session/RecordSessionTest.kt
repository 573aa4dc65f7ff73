/*
 * Records sessions through a SessionRecorder wired to a freshly emptied database, a SensorKit, a
 * camera and a temporary videos directory. Readings go in through TestSensors. Each test waits on
 * recordingStateFlow for ActiveRecording and then Idle before reading what the repository stored.
 */
package app.camera.session

import app.TestSensors
import android.content.Context
import android.hardware.Sensor
import app.di2.SettingsAccessor
import app.motion.CadenceDetector
import app.motion.MutableStressMoaResult
import app.motion.TurnDetector
import app.sensor.MountingContract
import app.shot.ShotDetector
import app.timer.MatchTimer
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.galvotix.sensorkit.SensorKit
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.camera.StandInCamera
import kotlin.math.cos
import kotlin.math.sin

/**
 * The one SessionRecorder, built as Koin builds it (the app's settings give its frame rate and
 * slow-motion trigger), records a session from sensor events fed
 * through the sensor manager (SensorKit as Koin builds it), with or without video from the
 * stand-in camera, and stores it with its samples, shots and stats.
 */
@RunWith(RobolectricTestRunner::class)
class RecordSessionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both sensors are added before the SensorKit field below is built, so that SensorKit can find
     * them.
     */
    private val sensors = TestSensors(context)
    private val rotation = sensors.add(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val linear = sensors.add(Sensor.TYPE_LINEAR_ACCELERATION)
    /**
     * Deleting any file left under this name first means each test's build starts from an empty
     * database.
     */
    private val db = context.deleteDatabase("dralavel.db").let { AppDatabase.Companion.build(context) }
    private val repository = SessionRepositoryImpl(db)
    private val sensorKit = SensorKit(context = context)
    private val camera = StandInCamera()
    private val videos: File = Files.createTempDirectory("videos").toFile()
    /**
     * The MountingContract instance held by the Koin graph that the application started.
     */
    private val settings = GlobalContext.get().get<MountingContract>()
    private val recorder = SessionRecorder(
        repository, sensorKit, camera, { videos.absolutePath }, ShotDetector(), CadenceDetector(),
        TurnDetector(), MatchTimer(), MutableStressMoaResult(), SettingsAccessor(settings, 0), SettingsAccessor(settings, 1), { null },
    )
    /**
     * Event time in ns, starting at 1 s and advanced 20 ms per reading. Through send, both sensors
     * of one reading share it.
     */
    private var t = 1_000_000_000L

    @After
    fun close() {
        sensorKit.stop()
        db.close()
    }

    private fun send(sensor: Sensor, vararg values: Float) = sensors.send(sensor, t, *values)

    /** One 50 Hz reading: a steady hold, or a recoil spike of linear acceleration. */
    private suspend fun reading(linearY: Float = 0f) {
        t += 20_000_000L
        // sin(0.05) and cos(0.05) make a quaternion for a 0.1 rad rotation about X. It is the same
        // on every steady reading.
        send(rotation, sin(0.05f), 0f, 0f, cos(0.05f))
        send(linear, 0f, linearY, 0f)
        delay(2)
    }

    private suspend fun active(): RecordingState.ActiveRecording = withTimeout(5_000) {
        // withTimeout throws after 5 s, failing the test instead of hanging it.
        recorder.recordingStateFlow.first { it is RecordingState.ActiveRecording } as RecordingState.ActiveRecording
    }

    private suspend fun idle() = withTimeout(10_000) { recorder.recordingStateFlow.first { it == RecordingState.Idle } }

    /** Records a hold with one shot in its middle; returns the session id. */
    private suspend fun recordHoldWithShot(video: Boolean): String {
        sensorKit.start()
        // The video flag is passed as isPhoneInitiated: true leads to a video file at stop, false
        // to none.
        recorder.startRecording(5f, isPhoneInitiated = video, groupSessionId = null)
        val id = active().sessionId
        // 60 + 3 + 60 = 123 readings, 2.46 s of timestamps, with the three 40 m/s² spikes in the
        // middle.
        repeat(60) { reading() }
        repeat(3) { reading(linearY = 40f) }
        repeat(60) { reading() }
        return id
    }

    @Test
    fun recordsASessionWithVideoAndStoresItOnStop() = runBlocking<Unit> {
        val id = recordHoldWithShot(video = true)
        recorder.stopRecording()
        idle()

        val session = repository.getSession(id)!!
        assertNotNull(session.endTime)
        assertEquals(5f, session.thresholdMoa)
        // The path is the videos directory plus session_<id>.mp4, and the file must exist, so the
        // camera wrote it.
        assertEquals("${videos.absolutePath}/session_$id.mp4", session.videoPath)
        assertTrue(File(session.videoPath!!).isFile)
        assertNotNull(session.averageWobbleMoa)
        assertNotNull(session.timeInThresholdPercent)
        assertNotNull(session.steadinessScore)
        // More than 100 of the 123 readings must be stored. single() fails unless the three spikes
        // gave exactly one shot.
        assertTrue(repository.observeSensorSamples(id).first().size > 100)
        val shot = repository.observeShots(id).first().single()
        assertEquals(1, shot.shotNumber)
        assertTrue(shot.peakAcceleration >= 15f)
    }

    @Test
    fun timeoutStopsASessionWithoutVideo() = runBlocking<Unit> {
        sensorKit.start()
        // maxDurationSec = 1 and no stopRecording call. The 50 readings cover 1 s of timestamps,
        // and idle() waits up to 10 s for that limit to end the session.
        recorder.startRecording(5f, isPhoneInitiated = false, groupSessionId = "group-1", maxDurationSec = 1)
        val id = active().sessionId
        repeat(50) { reading() }
        idle()

        val session = repository.getSession(id)!!
        assertNotNull(session.endTime)
        assertNull(session.videoPath)
        assertEquals("group-1", session.groupSessionId)
        assertTrue(recorder.flushInProgressFlow.value)
        assertTrue(repository.observeSensorSamples(id).first().isNotEmpty())
    }

    @Test
    fun refusesASecondStartWhileRecording() = runBlocking<Unit> {
        sensorKit.start()
        recorder.startRecording(5f, isPhoneInitiated = false, groupSessionId = null)
        val first = active()
        // A second start, this one with video. After 200 ms the first session must still be the
        // active one, and the camera must not have begun recording.
        recorder.startRecording(5f, isPhoneInitiated = true, groupSessionId = null)
        delay(200)

        assertEquals(first.sessionId, (recorder.recordingStateFlow.value as RecordingState.ActiveRecording).sessionId)
        assertTrue(!camera.isRecording.value)
        // The test stops and waits for Idle before @After closes the database and SensorKit.
        recorder.stopRecording()
        idle()
    }
}
