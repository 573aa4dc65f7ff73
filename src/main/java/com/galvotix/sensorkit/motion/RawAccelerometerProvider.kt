package com.galvotix.sensorkit.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import co.touchlab.kermit.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Reads raw accelerometer data from Android's TYPE_ACCELEROMETER with no
 * sensor fusion (no gravity removal, no gyroscope integration).
 *
 * Values are in m/s²; X/Y are remapped to the display rotation captured at
 * construction time.
 */
class RawAccelerometerProvider(context: Context) : RawAccelDataSource {

    private val log = Logger.withTag("RawAccelProvider")

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val accelerometer: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    // Display rotation is queried once at construction time instead of every sensor callback.
    private val displayRotation: Int = run {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Falls back to ROTATION_0 (no remap) when the default display is unavailable. A later
        // screen rotation is not picked up.
        dm.getDisplay(Display.DEFAULT_DISPLAY)?.rotation ?: Surface.ROTATION_0
    }

    private val _data = MutableSharedFlow<RawAccelData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val data: SharedFlow<RawAccelData> = _data.asSharedFlow()

    /**
     * Remaps accelerometer X/Y from the device's natural orientation to the
     * screen orientation given by [displayRotation].
     */
    private fun remapToScreen(ax: Float, ay: Float): Pair<Float, Float> =
        when (displayRotation) {
            Surface.ROTATION_0 -> Pair(ax, ay)
            // Example: a reading of ax=9.81, ay=0 becomes screen x=0, y=9.81.
            Surface.ROTATION_90 -> Pair(-ay, ax)
            Surface.ROTATION_180 -> Pair(-ax, -ay)
            Surface.ROTATION_270 -> Pair(ay, -ax)
            else -> Pair(ax, ay)
        }

    override fun start() {
        // Unregisters any previous listener so that repeated start() calls never register two
        // listeners.
        stop()

        if (accelerometer == null) {
            log.e { "No accelerometer sensor available" }
            // The listener stays null, so data never emits and a later stop() does nothing.
            return
        }

        log.i { "Starting raw accelerometer (TYPE_ACCELEROMETER), displayRotation=$displayRotation" }
        listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val (sx, sy) = remapToScreen(event.values[0], event.values[1])
                // With DROP_OLDEST, tryEmit always succeeds, so the sensor callback never blocks.
                _data.tryEmit(
                    RawAccelData(
                        x = sx,
                        y = sy,
                        z = event.values[2],
                        timestamp = event.timestamp,
                    )
                )
            }

            // Accuracy changes are ignored and do not affect emitted data.
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

        sensorManager.registerListener(
            listener,
            accelerometer,
            SensorManager.SENSOR_DELAY_GAME,
        )
    }

    private var listener: SensorEventListener? = null

    override fun stop() {
        listener?.let { current ->
            sensorManager.unregisterListener(current)
            log.i { "Raw accelerometer stopped" }
        }
        // Cleared so that a second stop() is a no-op.
        listener = null
    }

    override val isAvailable: Boolean get() = accelerometer != null
}
