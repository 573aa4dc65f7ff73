package com.galvotix.sensorkit.core

import com.galvotix.sensorkit.motion.RawAccelData
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Pure-math helpers for converting raw accelerometer gravity vectors to
 * an orientation or to tilt offsets.
 */
object OrientationMath {

    /**
     * Derives a [GravityOrientation] from a raw gravity vector (m/s²).
     * Returns null if the magnitude is near zero.
     */
    fun orientationFromGravity(gx: Float, gy: Float, gz: Float): GravityOrientation? {
        val gMag = sqrt(gx * gx + gy * gy + gz * gz)
        // Resting gravity is near 9.81 m/s². At or below 0.1 the vector cannot be normalized
        // reliably, so no orientation is returned.
        if (gMag <= 0.1f) return null

        // Unit gravity vector, with the X axis negated
        val nx = -(gx / gMag)
        val ny = gy / gMag
        val nz = gz / gMag

        // Rounding can push the normalized component just past ±1, where asin returns NaN.
        val pitch = asin((-ny).coerceIn(-1f, 1f))
        val roll  = atan2(nx, nz)

        val qw2 = nz + 1f
        // With nz near -1 (upside down), s approaches zero, so a fixed 180° turn about X replaces
        // the division.
        return if (qw2 > 0.001f) {
            val s  = sqrt(2f * qw2)
            val qw = s / 2f
            // qz is always 0 because gravity alone carries no heading.
            GravityOrientation(pitch, roll, qx = ny / s, qy = nx / s, qz = 0f, qw = qw)
        } else {
            GravityOrientation(pitch, roll, qx = 1f, qy = 0f, qz = 0f, qw = 0f)
        }
    }

    /**
     * Returns (pitch, roll) in radians from a raw gravity vector.
     * Pass the output directly to [tiltFromPitchRoll] to get tilt offsets.
     */
    fun pitchRollFromGravity(gx: Float, gy: Float, gz: Float): Pair<Float, Float> {
        // When gz is 0, atan2 still returns ±π/2 instead of dividing by zero.
        val pitch = atan2(gy.toDouble(), gz.toDouble()).toFloat()
        val roll  = atan2(gx.toDouble(), gz.toDouble()).toFloat()
        return Pair(pitch, roll)
    }

    /**
     * Returns (gxProj, gyProj) tilt offsets from raw accelerometer components,
     * scaled by [maxOffset].
     *
     * The horizontal components are normalized by the vector magnitude; the
     * vertical component gz is used only for that normalization.
     */
    fun tiltFromGravityRelative(gx: Float, gy: Float, gz: Float, maxOffset: Float = 2f): Pair<Float, Float> {
        val mag = sqrt(gx * gx + gy * gy + gz * gz)
        // Below 0.01 the division would amplify noise, so zero tilt is returned. Each result
        // otherwise lies within ±maxOffset.
        if (mag < 0.01f) return Pair(0f, 0f)
        val gxProj = gx / mag * maxOffset
        val gyProj = gy / mag * maxOffset
        return Pair(gxProj, gyProj)
    }

    /**
     * Returns (gxProj, gyProj) tilt offsets from pitch and roll angles in radians.
     */
    fun tiltFromPitchRoll(pitch: Float, roll: Float, maxOffset: Float = 2f): Pair<Float, Float> {
        val gxProj = sin(roll.toDouble()).toFloat() * maxOffset
        val gyProj = sin(pitch.toDouble()).toFloat() * maxOffset
        return Pair(gxProj, gyProj)
    }

    /**
     * Computes gxProj/gyProj tilt offsets from raw accelerometer data.
     * Delegates to [pitchRollFromGravity] then [tiltFromPitchRoll].
     */
    fun tiltFromRawAccel(data: RawAccelData, maxOffset: Float = 2f): Pair<Float, Float> {
        val (pitch, roll) = pitchRollFromGravity(-data.x, -data.y, data.z)
        return tiltFromPitchRoll(pitch, roll, maxOffset)
    }
}
