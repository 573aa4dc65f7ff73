package com.galvotix.sensorkit.motion

/**
 * Raw accelerometer reading in m/s².
 * X/Y are remapped to the current screen orientation.
 */
data class RawAccelData(
    val x: Float,
    val y: Float,
    val z: Float,
    val timestamp: Long,
) {
    companion object {
        /**
         * Rounded gravity; RawAccelMapper scales by the exact 9.80665 instead.
         */
        const val GRAVITY = 9.81f
    }
}
