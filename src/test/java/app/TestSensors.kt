package app

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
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
