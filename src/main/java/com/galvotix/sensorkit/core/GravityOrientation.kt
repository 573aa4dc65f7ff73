package com.galvotix.sensorkit.core

/**
 * Orientation derived purely from the gravity vector.
 * Pitch and roll are in radians.
 * The quaternion is stored as (qx, qy, qz, qw).
 */
data class GravityOrientation(
    val pitch: Float,
    val roll: Float,
    val qx: Float,
    val qy: Float,
    val qz: Float,
    val qw: Float
)
