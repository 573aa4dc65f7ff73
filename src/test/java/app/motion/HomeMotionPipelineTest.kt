/*
 * Tests the motion path Home uses, end to end. A SensorViewModel is built directly from its
 * settings, SensorKit, quirks, consent, config and profiler parts. A MotionFilter reads that
 * SensorKit's motion source, and a StabilityAnalyzer processes each filtered sample. home launches
 * this path, waits until the sensors have a listener, and lets a test feed paired rotation and
 * linear readings one at a time, each call returning the analyzer's next sample. When the test
 * block returns, home cancels its children so the launched job can end. Tests cover stable versus
 * shaking holds, three- versus four-value rotation vectors and a threshold capture; the last
 * checks ShotDetector on its own.
 */
package app.motion

import app.TestSensors
import android.content.Context
import android.hardware.Sensor
import androidx.compose.runtime.mutableStateOf
import app.api.ApiClient
import app.levelbar.CapturedThreshold
import app.sensor.PreferencesSettings
import app.sensor.SensorViewModel
import app.sensor.ui.ThresholdCapture
import app.sensor.ui.ThresholdCaptureHandler
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import app.sensor2.SensorProfileStore
import app.shot.ShotDetector
import app.shot.ShotSensitivity
import app.training.CameraCapture
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.analysis.StabilityAlgorithmConfig
import com.galvotix.sensorkit.analysis.StabilityAnalyzer
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.profile.ProfilingConfig
import com.galvotix.sensorkit.profile.SensorProfiler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The Home screen's motion path as rememberMotionSensorState joins it: SensorViewModel (built as
 * Koin's DefinitionFactory(2) builds it; its init starts SensorKit) fed through the sensor manager,
 * MotionFilter on its SensorKit, then the StabilityAnalyzer.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMotionPipelineTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensors = TestSensors(context)
    private val rotation = sensors.add(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val linear = sensors.add(Sensor.TYPE_LINEAR_ACCELERATION)
    /**
     * Shared sensor time in nanoseconds; every fed pair advances it by 20 ms.
     */
    private var t = 0L
    private val settings = CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    /**
     * The same instance goes into the view model and, through viewModel.sensorKit, into the
     * filter.
     */
    private val sensorKit = SensorKit(context = context)
    private val viewModel = SensorViewModel(
        PreferencesSettings(settings), sensorKit, QuirksUpdater(ApiClient(), sensorKit.quirksDatabase, settings),
        ConsentManager(settings), ConfigHolder(settings),
        SensorProfiler(ProfilingConfig(store = SensorProfileStore(settings))),
    )

    @After
    fun stopAppKoin() = stopKoin()

    /**
     * Each send carries the current t, so a rotation reading and a linear reading sent together
     * share a timestamp.
     */
    private fun send(sensor: Sensor, vararg values: Float) = sensors.send(sensor, t, *values)

    /** Starts the Home pipeline on the view model's SensorKit; [block] gets one reading per fed sample. */
    private fun CoroutineScope.home(block: suspend (reading: suspend (Float, Float) -> StabilitySample) -> Unit) = launch {
        // Scoped to this launched coroutine, so cancelling its children ends the filter's work
        // along with the collector.
        val filter = MotionFilter(viewModel.sensorKit.motionDataSource, this)
        val analyzer = StabilityAnalyzer(StabilityAlgorithmConfig.ANDROID_PHONE)
        // Unlimited, so the collector's send never waits on the test, which reads more slowly.
        val samples = Channel<StabilitySample>(Channel.UNLIMITED)
        // Runs on Default, off the runBlocking thread that feeds readings and receives samples.
        val collector = launch(Dispatchers.Default) {
            filter.motionData.collect { data ->
                val linearMagnitude = sqrt(data.linearX * data.linearX + data.linearY * data.linearY + data.linearZ * data.linearZ)
                val result = analyzer.processSample(Quaternion.fromMotionData(data), 3.43775f, linearMagnitude)
                samples.send(StabilitySample(result.smoothedWobbleMoa, result.state))
            }
        }
        withTimeout(5_000) { while (!sensors.listening) delay(10) }

        // The reading function advances t by 20 ms, sends rotation then linear, and waits up to 5
        // s for one analyzer sample. Calls therefore pace one-to-one with samples.
        block { pitchRad, linearY ->
            t += 20_000_000L
            send(rotation, sin(pitchRad / 2), 0f, 0f, cos(pitchRad / 2))
            send(linear, 0f, linearY, 0f)
            withTimeout(5_000) { samples.receive() }
        }
        // Home leaves: its scope's work ends, the collector and the filter's sharing alike.
        coroutineContext.cancelChildren()
    }

    @Test
    fun steadyHoldReadsStableAndShakingMoves() = runBlocking {
        lateinit var steady: StabilitySample
        lateinit var shaking: StabilitySample
        home { reading ->
            steady = (1..40).map { reading(0.1f, 0f) }.last()
            // Ten readings alternate between 0.1 and 0.15 rad, with 4 on the linear y axis. The
            // last sample must read as moving, with more wobble than the steady one.
            shaking = (1..10).map { reading(0.1f + 0.05f * (it % 2), 4f) }.last()
        }.join()

        assertEquals(StabilityState.STABLE, steady.state)
        assertTrue("steady wobble ${steady.wobbleMoa} MOA", steady.wobbleMoa < 1f)
        assertEquals(StabilityState.MOVING, shaking.state)
        assertTrue(shaking.wobbleMoa > steady.wobbleMoa)
    }

    /** A phone whose rotation vector carries three values (no w) reads the pitch a four-value one gives. */
    @Test
    fun threeValueRotationVectorGivesTheSamePitch() = runBlocking {
        val pitches = ArrayList<Float>()
        home {
            // Both arrays describe a 0.1 rad rotation about x: the first gives only x, y and z,
            // the second adds w = cos(0.05).
            for (values in listOf(floatArrayOf(sin(0.05f), 0f, 0f), floatArrayOf(sin(0.05f), 0f, 0f, cos(0.05f)))) {
                t += 20_000_000L
                // Each pitch is matched to its own fused sample by timestamp, so a sample from the
                // earlier send cannot be taken.
                val at = t
                send(rotation, *values)
                send(linear, 0f, 0f, 0f)
                pitches += withTimeout(5_000) { viewModel.sensorKit.motionDataSource.fusedMotionData.first { it.timestamp == at } }.pitch.value
            }
        }.join()
        // The two pitches must agree within 1e-4 rad.
        assertEquals(pitches[1], pitches[0], 1e-4f)
    }

    /** Settings asks for a threshold capture; Home measures the hold and its median becomes the wobble threshold. */
    @Test
    fun capturedHoldBecomesTheWobbleThreshold() = runBlocking {
        // Sets the capture request; the loop below feeds readings for as long as the request stays
        // set.
        viewModel.startThresholdCapture()
        val capture = ThresholdCapture()
        val median = mutableStateOf<Any?>(null)
        val threshold = mutableStateOf<Any?>(settings.getFloat("wobble_threshold", 2.5f))
        val message = mutableStateOf<Any?>(null)
        // Built with MOA as the unit, so the message checked at the end ends in MOA.
        val handler = ThresholdCaptureHandler(viewModel, "MOA", median, threshold, mutableStateOf<Any?>(true), message, 0)
        var captured: CapturedThreshold? = null
        home { reading ->
            while (viewModel.thresholdCaptureRequested.value) {
                val sample = reading(0.1f, 0f)
                // Time is passed in milliseconds, as t / 1_000_000. When the capture completes,
                // the result goes to the handler and is kept for the assertions.
                capture.onReading(viewModel, sample.wobbleMoa, t / 1_000_000) { handler(it); captured = it as CapturedThreshold }
            }
        }.join()

        val result = captured!!
        // Five seconds of readings 20 ms apart is 250 readings, the least count expected.
        assertTrue("${result.sampleCount} readings over 5 s", result.sampleCount >= 250)
        assertTrue(result.minWobble <= result.medianWobble && result.medianWobble <= result.p90Wobble)
        // The median becomes both the stored wobble threshold and the shown threshold, and the
        // sample count is stored as well.
        assertEquals(result.medianWobble, settings.getFloat("wobble_threshold", 0f))
        assertEquals(result.medianWobble, threshold.value)
        assertEquals(result.sampleCount, settings.getInt("captured_threshold_samples", 0))
        assertTrue(message.value.toString(), (message.value as String).startsWith("Threshold captured: ") && message.value.toString().endsWith(" MOA"))
    }

    @Test
    fun shotIsAWobbleJumpOutOfAStableHoldOncePerDebounce() {
        val detector = ShotDetector()
        // Timestamps are in nanoseconds; ms converts milliseconds to them.
        val ms = 1_000_000L
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 0))
        // MEDIUM needs a 30 MOA jump from a stable hold.
        assertFalse(detector.onSample(20f, StabilityState.MOVING, 20 * ms))
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 1000 * ms))
        // After a stable sample at 1000 ms, a reading of 40 is a 39.5 MOA jump, so a shot is
        // detected.
        assertTrue(detector.onSample(40f, StabilityState.MOVING, 1020 * ms))
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 1040 * ms))
        // The same 39.5 MOA jump, coming 40 ms after that shot, is dropped by the debounce.
        assertFalse("within the debounce", detector.onSample(40f, StabilityState.MOVING, 1060 * ms))
        detector.setSensitivity(ShotSensitivity.OFF)
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 3000 * ms))
        // With sensitivity OFF, even an 89.5 MOA jump gives no shot.
        assertFalse(detector.onSample(90f, StabilityState.MOVING, 3020 * ms))
    }
}
