package app

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.junit4.ComposeTestRule
import kotlin.math.cos
import kotlin.math.sin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The test's own sensors on Robolectric's sensor manager: added first, then fed readings. */
class TestSensors(context: Context) {
    private val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** True once something listens to the sensors. */
    val listening: Boolean get() = shadowOf(manager).listeners.isNotEmpty()

    fun add(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(manager).addSensor(it) }

    fun send(sensor: Sensor, timestampNs: Long, vararg values: Float) = shadowOf(manager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(timestampNs).build(), sensor)
}

/** Home's two motion sensors: each [feed] sends a rotation pitched by pitchRad and a linear acceleration, 20 ms on. */
class HoldSensors(context: Context, private val compose: () -> ComposeTestRule) {
    val sensors = TestSensors(context)
    private val rotation = sensors.add(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val linear = sensors.add(Sensor.TYPE_LINEAR_ACCELERATION)
    var t = 0L
        private set

    fun feed(pitchRad: Float, linearY: Float = 0f) {
        t += 20_000_000L
        sensors.send(rotation, t, sin(pitchRad / 2), 0f, 0f, cos(pitchRad / 2))
        sensors.send(linear, t, 0f, linearY, 0f)
        compose().mainClock.advanceTimeBy(20)
        compose().waitForIdle()
    }
}
