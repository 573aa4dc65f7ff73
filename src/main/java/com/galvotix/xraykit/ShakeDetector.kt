package com.galvotix.xraykit

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Accelerometer shake trigger: [requiredShakes] readings at or above [thresholdG] within
 * [windowMs] make one shake, and shakes closer than [debounceMs] to the last one are ignored.
 */
public class ShakeDetector(
    private val thresholdG: Float,
    private val requiredShakes: Int,
    private val windowMs: Long,
    private val debounceMs: Long,
) : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var onShake: (() -> Unit)? = null
    private val hits = ArrayDeque<Long>()
    private var lastShakeMs: Long? = null

    /** Starts listening to the accelerometer; [onShake] runs on the main thread. */
    public fun start(onShake: () -> Unit) {
        val manager = XrayKitInitializer.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        this.onShake = onShake
        sensorManager = manager
        manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
    }

    public fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        onShake = null
        hits.clear()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < thresholdG) return
        val nowMs = event.timestamp / 1_000_000
        while (hits.isNotEmpty() && nowMs - hits.first() > windowMs) hits.removeFirst()
        hits.addLast(nowMs)
        if (hits.size < requiredShakes) return
        hits.clear()
        val last = lastShakeMs
        if (last != null && nowMs - last < debounceMs) return
        lastShakeMs = nowMs
        onShake?.invoke()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
