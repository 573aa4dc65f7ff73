package com.galvotix.sensorkit.motion

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians

/**
 * Fused motion packet: linear acceleration, orientation, quaternion and gravity.
 */
data class FusedMotionData(
    val linearX: Float,
    val linearY: Float,
    val linearZ: Float,
    val roll: RollRadians,
    val pitch: PitchRadians,
    val yaw: YawRadians,
    val timestamp: Long,
    val qx: Float = 0f,
    val qy: Float = 0f,
    val qz: Float = 0f,
    val qw: Float = 1f,
    val gravityX: Float = 0f,
    val gravityY: Float = 0f,
    val gravityZ: Float = 9.81f
)
