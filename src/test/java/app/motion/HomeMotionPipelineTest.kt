package app.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.shot.ShotDetector
import app.shot.ShotSensitivity
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.analysis.StabilityAlgorithmConfig
import com.galvotix.sensorkit.analysis.StabilityAnalyzer
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.Quaternion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The Home screen's motion path as rememberMotionSensorState joins it: SensorKit (built as Koin
 * builds it) fed through the sensor manager, MotionFilter, then the StabilityAnalyzer.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMotionPipelineTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotation = addSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val linear = addSensor(Sensor.TYPE_LINEAR_ACCELERATION)
    private var t = 0L

    @After
    fun stopAppKoin() = stopKoin()

    private fun addSensor(type: Int) = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    private fun send(sensor: Sensor, vararg values: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(t).build(), sensor)

    @Test
    fun steadyHoldReadsStableAndShakingMoves() = runBlocking {
        val sensorKit = SensorKit(context = context)
        sensorKit.start()
        val filter = MotionFilter(sensorKit.motionDataSource, this)
        val analyzer = StabilityAnalyzer(StabilityAlgorithmConfig.ANDROID_PHONE)
        val samples = Channel<StabilitySample>(Channel.UNLIMITED)
        val collector = launch(Dispatchers.Default) {
            filter.motionData.collect { data ->
                val linearMagnitude = sqrt(data.linearX * data.linearX + data.linearY * data.linearY + data.linearZ * data.linearZ)
                val result = analyzer.processSample(Quaternion.fromMotionData(data), 3.43775f, linearMagnitude)
                samples.send(StabilitySample(result.smoothedWobbleMoa, result.state))
            }
        }
        withTimeout(5_000) { while (shadowOf(sensorManager).getListeners().isEmpty()) delay(10) }

        suspend fun reading(pitchRad: Float, linearY: Float = 0f): StabilitySample {
            t += 20_000_000L
            send(rotation, sin(pitchRad / 2), 0f, 0f, cos(pitchRad / 2))
            send(linear, 0f, linearY, 0f)
            return withTimeout(5_000) { samples.receive() }
        }
        val steady = (1..40).map { reading(0.1f) }.last()
        val shaking = (1..10).map { reading(0.1f + 0.05f * (it % 2), linearY = 4f) }.last()
        collector.cancel()
        sensorKit.stop()

        assertEquals(StabilityState.STABLE, steady.state)
        assertTrue("steady wobble ${steady.wobbleMoa} MOA", steady.wobbleMoa < 1f)
        assertEquals(StabilityState.MOVING, shaking.state)
        assertTrue(shaking.wobbleMoa > steady.wobbleMoa)
    }

    @Test
    fun shotIsAWobbleJumpOutOfAStableHoldOncePerDebounce() {
        val detector = ShotDetector()
        val ms = 1_000_000L
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 0))
        // MEDIUM needs a 30 MOA jump from a stable hold.
        assertFalse(detector.onSample(20f, StabilityState.MOVING, 20 * ms))
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 1000 * ms))
        assertTrue(detector.onSample(40f, StabilityState.MOVING, 1020 * ms))
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 1040 * ms))
        assertFalse("within the debounce", detector.onSample(40f, StabilityState.MOVING, 1060 * ms))
        detector.setSensitivity(ShotSensitivity.OFF)
        assertFalse(detector.onSample(0.5f, StabilityState.STABLE, 3000 * ms))
        assertFalse(detector.onSample(90f, StabilityState.MOVING, 3020 * ms))
    }
}
