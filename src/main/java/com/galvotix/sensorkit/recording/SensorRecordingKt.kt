@file:JvmName("SensorRecordingKt")

package com.galvotix.sensorkit.recording

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.RawAccelData

/**
 * Convenience extension: convert a [RecordedSample] into a [FusedMotionData].
 * Returns null when none of the orientation or linear fields are present.
 */
fun RecordedSample.toFusedMotionData(): FusedMotionData? {
    // Returns null only when all ten fused fields are absent. A partial sample still converts,
    // with missing values filled as zero.
    if (listOf(pitch, roll, yaw, qx, qy, qz, qw, linearX, linearY, linearZ).all { it == null })
        return null
    return FusedMotionData(
        linearX  = linearX ?: 0f,
        linearY  = linearY ?: 0f,
        linearZ  = linearZ ?: 0f,
        roll     = RollRadians(roll  ?: 0f),
        pitch    = PitchRadians(pitch ?: 0f),
        yaw      = YawRadians(yaw   ?: 0f),
        timestamp = timestampNs,
        qx       = qx ?: 0f,
        qy       = qy ?: 0f,
        qz       = qz ?: 0f,
        qw       = qw ?: 1f,
    )
}

/**
 * Convenience extension: convert a [RecordedSample]'s raw accelerometer fields
 * into a [RawAccelData].
 */
fun RecordedSample.toRawAccelData(): RawAccelData? {
    // Raw fields are checked apart from the fused ones, so a sample can give either result, both
    // or neither.
    if (rawX == null && rawY == null && rawZ == null) return null
    return RawAccelData(
        x         = rawX ?: 0f,
        y         = rawY ?: 0f,
        z         = rawZ ?: 0f,
        timestamp = timestampNs,
    )
}

/**
 * Convenience extension: build a [RecordedSample] from live sensor data.
 */
fun FusedMotionData.toRecordedSample(
    rawAccel: RawAccelData? = null,
): RecordedSample = RecordedSample(
    timestampNs = timestamp,
    pitch    = pitch.value,
    roll     = roll.value,
    yaw      = yaw.value,
    qx       = qx,
    qy       = qy,
    qz       = qz,
    qw       = qw,
    linearX  = linearX,
    linearY  = linearY,
    linearZ  = linearZ,
    rawX     = rawAccel?.x,
    rawY     = rawAccel?.y,
    rawZ     = rawAccel?.z,
)
