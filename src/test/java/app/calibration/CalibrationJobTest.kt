/*
 * Runs a Calibrator on SensorKit's motion data, with readings pushed through Robolectric's shadow
 * sensor manager. It checks the result the run returns against the state it ends in. Each
 * calibrate call builds and starts its own SensorKit, starts the calibration on another thread,
 * and feeds ticks from the test thread until that run completes.
 */
package app.calibration

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.filter.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * The calibrator as CalibrationViewModel builds it (`Calibrator(sensorKit.motionDataSource)`),
 * fed through the sensor manager after SensorViewModel has started SensorKit.
 */
@RunWith(RobolectricTestRunner::class)
class CalibrationJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val shadowManager = shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    /**
     * This list's order is the order of tick's value arrays: index 0 gets the quaternion, 1 gets
     * gravity, 2 gets the zero linear acceleration.
     */
    private val sensors = listOf(Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION)
        .map { type -> ShadowSensor.newInstance(type).also { shadowManager.addSensor(it) } }
    /**
     * Event time in ns, advanced 20 ms per tick (50 Hz). It is not reset between the two calibrate
     * calls of one test, so the second run's timestamps carry on after the first's.
     */
    private var t = 0L

    /**
     * Koin's global context outlives this test instance, so it is stopped after each test.
     */
    @After
    fun stopAppKoin() = stopKoin()

    /** One tick: rotation pitched about X, gravity, no linear acceleration. */
    private fun tick(pitch: Float) = listOf(floatArrayOf(sin(pitch / 2), 0f, 0f, cos(pitch / 2)), floatArrayOf(0f, 0f, 9.81f), floatArrayOf(0f, 0f, 0f))
        .forEachIndexed { i, values ->
            shadowManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors[i]).setValues(values).setTimestamp(t).build(), sensors[i])
        }

    /** Runs a 1 s calibration while feeding still 50 Hz ticks pitched by [pitchAt]; stops feeding after [maxTicks]. */
    private fun calibrate(maxTicks: Int = Int.MAX_VALUE, pitchAt: (Int) -> Float): Pair<CalibrationResult?, CalibrationState> = runBlocking {
        val sensorKit = SensorKit(context = context)
        sensorKit.start()
        val calibrator = Calibrator(sensorKit.motionDataSource)
        // The loop below blocks with Thread.sleep and never suspends, so the calibration needs
        // Dispatchers.Default; on runBlocking's own thread it would never run.
        val run = async(Dispatchers.Default) { calibrator.start(1) }
        var k = 0
        while (!run.isCompleted) {
            if (k < maxTicks) {
                t += 20_000_000L
                tick(pitchAt(k++))
            }
            // Each tick takes about 3 ms of wall time while its timestamp steps 20 ms. Past
            // maxTicks the loop only waits for the run to end on its own.
            Thread.sleep(3)
        }
        sensorKit.stop()
        run.await() to calibrator.status.value
    }

    @Test
    fun steadyThenNoisyHoldGiveTheirRecommendations() {
        val (steady, steadyState) = calibrate { 0.1f }
        // The pitch repeats 0.1, 0.1006, 0.1012, 0.1018, 0.1024 rad every five ticks.
        val (noisy, _) = calibrate { 0.1f + (it % 5) * 0.0006f }

        assertEquals(steady, (steadyState as CompletedState).result)
        assertEquals(FilterType.EXPONENTIAL, steady!!.recommendedFilterConfig.type)
        assertEquals(0.2f, steady.recommendedFilterConfig.smoothingFactor)
        assertEquals(DriftDirection.NONE, steady.driftDirection)
        assertTrue(steady.totalSamples >= 100)
        // 0.0006 rad steps are about 2 MOA, so the noise calls for the Butterworth low-pass.
        assertTrue(noisy!!.noiseStdDevMoa > 0.8f)
        assertEquals(FilterType.BUTTERWORTH, noisy.recommendedFilterConfig.type)
        assertEquals(0.4f, noisy.recommendedFilterConfig.smoothingFactor)
        assertEquals(3f, noisy.recommendedFilterConfig.cutoffFrequencyHz)
    }

    @Test
    fun tooFewSamplesFailTheRun() {
        // 40 ticks are 800 ms of timestamps, far fewer than the 100 samples the steady run must
        // reach.
        val (result, state) = calibrate(maxTicks = 40) { 0.1f }

        assertNull(result)
        assertTrue((state as FailedState).errorMessage.startsWith("Not enough samples collected"))
    }
}
