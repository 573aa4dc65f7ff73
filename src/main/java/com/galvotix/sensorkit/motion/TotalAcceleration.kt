/*
 * Holds one three-axis acceleration sample with its timestamp.
 */
package com.galvotix.sensorkit.motion

data class TotalAcceleration(
    val x: Float,
    val y: Float,
    val z: Float,
    val timestamp: Long
)
