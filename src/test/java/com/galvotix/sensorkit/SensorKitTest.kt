/*
 * Drives a SensorKit built from the Robolectric application through TestSensors, which delivers
 * game-rotation, linear-acceleration and accelerometer events on one shared timestamp clock. The
 * tests check three things: that stabilityFlow tells a held orientation from a sweeping one, that
 * SensorProfiler grades the device from events at a 200 Hz clock, and that the chosen motion
 * source depends on the hardware string. The sensors are added in field initialisers, so they
 * exist before any test creates a SensorKit.
 */
package com.galvotix.sensorkit

import app.TestSensors
import android.content.Context
import android.hardware.Sensor
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.motion.MotionSensorManager
import com.galvotix.sensorkit.motion.QuirksAwareMotionSource
import com.galvotix.sensorkit.profile.DeviceTier
import com.galvotix.sensorkit.profile.SensorProfiler
import com.galvotix.sensorkit.profile.toCapability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import kotlin.math.cos
import kotlin.math.sin

/** SensorKit built as Koin builds it (`SensorKit(context = androidContext())`), fed through the sensor manager. */
@RunWith(RobolectricTestRunner::class)
class SensorKitTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensors = TestSensors(context)
    private val rotation = sensors.add(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val linear = sensors.add(Sensor.TYPE_LINEAR_ACCELERATION)
    private val accel = sensors.add(Sensor.TYPE_ACCELEROMETER)
    /**
     * Event timestamp in nanoseconds, advanced by tick and shared by all three sensors, so the
     * events of one tick carry the same time.
     */
    private var t = 0L

    // The app's Application starts Koin for every test.
    @After
    fun stopAppKoin() = stopKoin()

    private fun send(sensor: Sensor, vararg values: Float) = sensors.send(sensor, t, *values)

    /** One device tick: pitched [pitchRad] about X, with the given accelerometer reading. */
    private fun tick(pitchRad: Float, stepNs: Long, accelY: Float = 0f) {
        t += stepNs
        // Unit quaternion (x, y, z, w) for a rotation of pitchRad about X: half-angle sine on x,
        // cosine on w. For example, 0.1 rad gives about (0.050, 0, 0, 0.999).
        send(rotation, sin(pitchRad / 2), 0f, 0f, cos(pitchRad / 2))
        send(accel, 0f, accelY, 9.81f)
        send(linear, 0f, 0f, 0f)
    }

    @Test
    fun stabilityFlowTellsSteadyFromMoving() = runBlocking {
        val sensorKit = SensorKit(context = context)
        val readings = Channel<StabilityReading>(Channel.UNLIMITED)
        val collector = launch(Dispatchers.Default) { sensorKit.stabilityFlow().collect { readings.send(it) } }
        // Waits until TestSensors reports a registered listener, so that the first ticks reach the
        // flow.
        withTimeout(5_000) { while (!sensors.listening) delay(10) }

        suspend fun reading(pitchRad: Float): StabilityReading {
            tick(pitchRad, 20_000_000L)
            return withTimeout(5_000) { readings.receive() }
        }
        val steady = (1..30).map { reading(0.1f) }.last()
        // Pitch grows by 0.1 rad on every 20 ms tick, from 0.2 to 1.6 rad, so the last reading
        // comes from continuous motion.
        val moving = (1..15).map { reading(0.1f + 0.1f * it) }.last()
        collector.cancel()

        assertEquals(StabilityState.STABLE, steady.state)
        // SensorManager.getOrientation reads a rotation of +θ about X as pitch −θ.
        assertEquals(-0.1f, steady.pitch.value, 1e-3f)
        assertEquals(StabilityState.MOVING, moving.state)
        assertTrue(moving.score < steady.score)
    }

    @Test
    fun profilingGradesTheDeviceFromItsEvents() = runBlocking {
        val sensorKit = SensorKit(context = context)
        sensorKit.start()
        val profile = async(Dispatchers.Default) {
            SensorProfiler().profile(sensorKit.deviceInfo, sensorKit.rawAccelDataSource.data, sensorKit.motionFlow())
        }
        // 200 Hz event clock with a quiet accelerometer: fusion valid, fast and low-noise.
        var i = 0
        // Ticks run until the profile finishes. Each tick is 5 ms of event time (200 Hz), and
        // accelY alternates between 0 and 0.02.
        while (!profile.isCompleted) {
            tick(0.1f, 5_000_000L, accelY = 0.02f * (i++ % 2))
            delay(1)
        }
        sensorKit.stop()
        assertEquals(DeviceTier.A, profile.await().toCapability().tier)
    }

    @Test
    fun quirksEntryMatchingTheDeviceWrapsTheSource() {
        // With Robolectric's default hardware string no quirks entry matches, so the plain
        // MotionSensorManager is used.
        assertTrue(SensorKit(context = context).motionDataSource is MotionSensorManager)
        // The bundled database lists MediaTek mt6769t as having broken fusion.
        ShadowBuild.setHardware("mt6769t")
        assertTrue(SensorKit(context = context).motionDataSource is QuirksAwareMotionSource)
    }
}
