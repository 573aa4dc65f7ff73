package com.galvotix.sensorkit.motion

/**
 * Raw device motion sample. Values are left as delivered until
 * [DeviceMotionMapper] turns them into a [FusedMotionData] packet.
 */
data class CoreMotionSample(
    val userAccelX: Double,
    val userAccelY: Double,
    val userAccelZ: Double,
    val gravityX: Double,
    val gravityY: Double,
    val gravityZ: Double,
    val roll: Double,
    val pitch: Double,
    val yaw: Double,
    val qx: Double,
    val qy: Double,
    val qz: Double,
    val qw: Double,
    val timestampSeconds: Double
)
