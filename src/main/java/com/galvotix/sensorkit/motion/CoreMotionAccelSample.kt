package com.galvotix.sensorkit.motion

/**
 * Single accelerometer reading with its timestamp in seconds.
 */
data class CoreMotionAccelSample(
    val x: Double,
    val y: Double,
    val z: Double,
    val timestampSeconds: Double
)
