/*
 * Converts each CoreMotionSample into a FusedMotionData packet without keeping state: acceleration
 * and gravity are multiplied by negative standard gravity, angles are wrapped in typed radian
 * values, quaternion parts are narrowed to Float and the seconds timestamp becomes nanoseconds.
 */
package com.galvotix.sensorkit.motion

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians

/**
 * Maps a [CoreMotionSample] into the common [FusedMotionData] shape.
 */
object DeviceMotionMapper {
    const val GRAVITY_MPS2: Float = 9.80665f

    /**
     * Scales acceleration given in g to m/s² and flips its sign to the
     * Android sensor convention.
     */
    private const val ANDROID_SIGN = -GRAVITY_MPS2

    fun map(sample: CoreMotionSample): FusedMotionData {
        // For example, userAccelX 0.5 becomes 0.5 × −9.80665 = −4.903325, and timestampSeconds
        // 1.25 becomes 1_250_000_000; toLong truncates the Double product toward zero.
        return FusedMotionData(
            linearX = (sample.userAccelX * ANDROID_SIGN).toFloat(),
            linearY = (sample.userAccelY * ANDROID_SIGN).toFloat(),
            linearZ = (sample.userAccelZ * ANDROID_SIGN).toFloat(),
            roll = RollRadians(sample.roll.toFloat()),
            pitch = PitchRadians(sample.pitch.toFloat()),
            yaw = YawRadians(sample.yaw.toFloat()),
            timestamp = (sample.timestampSeconds * 1_000_000_000L).toLong(),
            qx = sample.qx.toFloat(),
            qy = sample.qy.toFloat(),
            qz = sample.qz.toFloat(),
            qw = sample.qw.toFloat(),
            gravityX = (sample.gravityX * ANDROID_SIGN).toFloat(),
            gravityY = (sample.gravityY * ANDROID_SIGN).toFloat(),
            gravityZ = (sample.gravityZ * ANDROID_SIGN).toFloat()
        )
    }
}
