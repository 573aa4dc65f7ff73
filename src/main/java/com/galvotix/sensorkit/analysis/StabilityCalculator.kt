/*
 * Measures how far a current orientation quaternion has turned from a baseline. calculate takes a
 * wobble figure in MOA from QuaternionMath, tests it against the threshold, and splits the
 * relative rotation into pitch, yaw and roll. getStabilityLevel grades a wobble into three bands,
 * smoothWobble damps successive readings, and timeInThresholdPercent turns sample counts into a
 * percentage. No member keeps state between calls.
 */
package com.galvotix.sensorkit.analysis

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.QuaternionMath
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians

/**
 * Stability calculation using quaternion deviation with thresholds and smoothing.
 */
object StabilityCalculator {

    data class StabilityResult(
        val wobbleMoa: Float,
        val isStable: Boolean,
        val pitch: PitchRadians,
        val yaw: YawRadians,
        val roll: RollRadians,
    )

    fun calculate(
        baseline: Quaternion,
        current: Quaternion,
        thresholdMoa: Float,
    ): StabilityResult {
        val wobble = QuaternionMath.wobbleMoa(baseline, current)
        /**
         * For unit quaternions the conjugate is the inverse, so this is the rotation from baseline
         * to current.
         */
        val delta = baseline.conjugate() * current
        /**
         * The Euler formulas below assume unit length.
         */
        val normalized = delta.normalized()
        val (pitch, yaw, roll) = quaternionToEuler(normalized)
        return StabilityResult(
            wobbleMoa = wobble,
            isStable = wobble <= thresholdMoa,
            pitch = PitchRadians(pitch),
            yaw = YawRadians(yaw),
            roll = RollRadians(roll),
        )
    }

    fun getStabilityLevel(wobbleMoa: Float, thresholdMoa: Float): StabilityLevel {
        return when {
            wobbleMoa <= thresholdMoa -> StabilityLevel.GREEN
            // Threshold 2: wobble 2.5 is within 3 and gives AMBER, while 3.1 gives RED.
            wobbleMoa <= thresholdMoa * 1.5f -> StabilityLevel.AMBER
            else -> StabilityLevel.RED
        }
    }

    fun smoothWobble(previous: Float, current: Float, factor: Float = 0.3f): Float {
        // Exponential smoothing, so factor 0.3 with previous 10 and current 0 gives 7.
        return previous * (1f - factor) + current * factor
    }

    fun timeInThresholdPercent(withinCount: Int, totalCount: Int): Float {
        // A zero total gives 0 rather than dividing by zero; 3 of 4 gives 75.
        return if (totalCount > 0) withinCount.toFloat() / totalCount * 100f else 0f
    }

    /** Converts a quaternion to Euler angles, returned as (pitch, yaw, roll) in radians. */
    fun quaternionToEuler(q: Quaternion): Triple<Float, Float, Float> {
        val sinr = 2f * (q.w * q.x + q.y * q.z)
        val cosr = 1f - 2f * (q.x * q.x + q.y * q.y)
        val roll = kotlin.math.atan2(sinr, cosr)

        // Clamp to ±90° when the argument leaves asin's domain
        val sinp = 2f * (q.w * q.y - q.x * q.z)
        // The magnitude of sinp is 1 or more at gimbal lock or from float rounding.
        val pitch = if (kotlin.math.abs(sinp) >= 1f) {
            (Math.PI.toFloat() / 2f) * kotlin.math.sign(sinp)
        } else {
            kotlin.math.asin(sinp)
        }

        val siny = 2f * (q.w * q.z + q.x * q.y)
        val cosy = 1f - 2f * (q.y * q.y + q.z * q.z)
        val yaw = kotlin.math.atan2(siny, cosy)

        return Triple(pitch, yaw, roll)
    }

    enum class StabilityLevel {
        GREEN, AMBER, RED
    }
}
