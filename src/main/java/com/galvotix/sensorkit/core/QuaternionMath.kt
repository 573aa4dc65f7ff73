package com.galvotix.sensorkit.core

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Quaternion mathematics: interpolation, smoothing and angular measures.
 */
object QuaternionMath {
    
    /**
     * Spherical Linear Interpolation (SLERP) between quaternions.
     * 
     * Formula:
     * 
     *   cos_Ω  = q1 · q2  (dot product)
     *   if cos_Ω < 0: q2 ← -q2  (hemisphere check)
     *   if cos_Ω > 0.9995:  // nearly parallel
     *     return normalize(lerp(q1, q2, t))
     *   Ω      = arccos(cos_Ω)
     *   sin_Ω  = sin(Ω)
     *   return (sin((1-t)·Ω)/sin_Ω · q1) + (sin(t·Ω)/sin_Ω · q2)
     * 
     * @param q1 Start quaternion
     * @param q2 End quaternion
     * @param t Interpolation parameter (not clamped)
     * @return Interpolated quaternion, normalized
     */
    fun slerp(q1: Quaternion, q2: Quaternion, t: Float): Quaternion {
        // Ensure quaternions are normalized
        val qa = q1.normalized()
        // Declared var because the hemisphere check below may replace it with its negation.
        var qb = q2.normalized()

        // Calculate dot product
        var cosOmega = qa.dot(qb)

        // Hemisphere check: negate q2 if dot product is negative
        // This ensures shortest path interpolation
        if (cosOmega < 0f) {
            // q and -q describe the same rotation, so negating qb changes the path but not the end
            // orientation; afterwards cosOmega lies in [0, 1] up to rounding.
            qb = Quaternion(-qb.x, -qb.y, -qb.z, -qb.w)
            cosOmega = -cosOmega
        }

        // If quaternions are nearly parallel, use linear interpolation
        // (avoids division by near-zero sin_omega)
        val EPSILON = 0.9995f
        // 0.9995 is about 1.8° between the two (acos(0.9995) ≈ 0.0316 rad); closer than that the
        // lerp branch takes over, so acos below only sees values in [0, 0.9995].
        if (cosOmega > EPSILON) {
            // Linear interpolation for nearly parallel quaternions
            val result = Quaternion(
                x = qa.x + t * (qb.x - qa.x),
                y = qa.y + t * (qb.y - qa.y),
                z = qa.z + t * (qb.z - qa.z),
                w = qa.w + t * (qb.w - qa.w)
            )
            // Linear blending of two unit quaternions lands inside the unit sphere, so the result
            // is renormalized.
            return result.normalized()
        }

        // Spherical linear interpolation
        val omega = acos(cosOmega)
        // Here omega lies between about 0.0316 rad and π/2, so sinOmega is at least about 0.0316
        // and the divisions below stay finite.
        val sinOmega = sin(omega)
        // t is not clamped: values outside [0, 1] extrapolate along the same arc.
        val theta = t * omega
        val sinTheta = sin(theta)

        // Calculate interpolation coefficients;
        // sin((1-t)·Ω)/sin_Ω is computed as cos(t·Ω) - cos_Ω·sin(t·Ω)/sin_Ω
        val factor1 = cos(theta) - cosOmega * sinTheta / sinOmega
        // Check: t = 0 gives factor1 = 1, factor2 = 0 (qa); t = 1 gives factor1 = cosΩ − cosΩ = 0,
        // factor2 = 1 (qb).
        val factor2 = sinTheta / sinOmega

        // Interpolate quaternion components
        val result = Quaternion(
            x = factor1 * qa.x + factor2 * qb.x,
            y = factor1 * qa.y + factor2 * qb.y,
            z = factor1 * qa.z + factor2 * qb.z,
            w = factor1 * qa.w + factor2 * qb.w
        )

        // Return normalized result
        return result.normalized()
    }

    /**
     * Exponential smoothing for real-time quaternion filtering.
     * 
     * Formula:
     *   smoothed   = slerp(smoothed, new_value, t)
     * 
     * @param smoothed Current smoothed quaternion
     * @param newValue New sensor reading
     * @param timeConstant Interpolation factor passed to slerp
     * @return Smoothed quaternion
     */
    fun exponentialSmooth(
        smoothed: Quaternion,
        newValue: Quaternion,
        timeConstant: Float
    ): Quaternion {
        // Apply SLERP smoothing for orientation interpolation
        // (not simple element-wise average which creates invalid orientations)
        return slerp(smoothed, newValue, timeConstant)
    }

    /**
     * Angular distance between two quaternions in radians.
     * 
     * Formula:
     *   dot = |q1.normalized() · q2.normalized()|
     *   angle = 2 * acos(clamp(dot, -1, 1))
     * 
     * Note: Returns value in range [0, π] radians
     * This gives the "shortest angular distance" between orientations
     * 
     * @param q1 First quaternion
     * @param q2 Second quaternion
     * @return Angular distance in radians [0, π]
     */
    fun angularDistance(q1: Quaternion, q2: Quaternion): Float {
        // Normalize inline; a near-zero quaternion falls back to the identity components
        val m1 = q1.magnitude
        val m2 = q2.magnitude
        // Below 0.0001 the magnitude counts as zero and the quaternion is measured as the
        // identity, avoiding division by a near-zero value.
        val x1 = if (m1 > 0.0001f) q1.x / m1 else 0f
        val y1 = if (m1 > 0.0001f) q1.y / m1 else 0f
        val z1 = if (m1 > 0.0001f) q1.z / m1 else 0f
        val w1 = if (m1 > 0.0001f) q1.w / m1 else 1f
        val x2 = if (m2 > 0.0001f) q2.x / m2 else 0f
        val y2 = if (m2 > 0.0001f) q2.y / m2 else 0f
        val z2 = if (m2 > 0.0001f) q2.z / m2 else 0f
        val w2 = if (m2 > 0.0001f) q2.w / m2 else 1f

        // Angular distance = 2 * acos(|dot product|)
        // Taking absolute value accounts for sign ambiguity
        val dotProduct = abs(x1 * x2 + y1 * y2 + z1 * z2 + w1 * w2)

        // Clamp to [-1, 1] to prevent numerical errors from invalid acos input
        val clamped = dotProduct.coerceIn(-1f, 1f)

        // abs keeps the dot product in [0, 1], so the result lies in [0, π]; the clamp stops
        // rounding above 1 from making acos return NaN. Example: identity against (0.7071, 0, 0,
        // 0.7071) gives dot 0.7071, acos π/4, distance π/2.
        return 2f * acos(clamped)
    }

    /**
     * Calculates wobble angle in Miliradians (MRAD).
     * 
     * Angular distance from baseline to current position in MRAD.
     * 1 MRAD = 0.001 radian by definition.
     * 
     * Formula: MRAD = 1000 × radians
     * 
     * @param baseline Reference orientation (Quaternion)
     * @param current Current orientation (Quaternion)
     * @return Wobble angle in Miliradians
     */
    fun wobbleMil(baseline: Quaternion, current: Quaternion): Float {
        // Calculate angular distance between current and baseline
        val angularDist = angularDistance(baseline, current)

        // Convert to MILs using exact radian conversion
        // 1 radian = 1000 MILs (definitional for mil-rad)
        return angularDist * RAD_TO_MIL
    }

    /**
     * Calculates wobble angle in Minutes of Angle (MOA).
     * 
     * Angular distance from baseline to current position in MOA.
     * 1 MOA = 1/60 of a degree
     * 
     * Formula: MOA = radians × (60 minutes/degree × 180/π degrees/radian)
     *         MOA = radians × 3437.746819038691
     * 
     * @param baseline Reference orientation (Quaternion)
     * @param current Current orientation (Quaternion)
     * @return Wobble angle in Minutes of Angle
     */
    fun wobbleMoa(baseline: Quaternion, current: Quaternion): Float {
        // Calculate angular distance between current and baseline
        val angularDist = angularDistance(baseline, current)

        // Convert to MOA using exact radian conversion
        // 1 radian = 3437.746819038691 MOA (60 × 180/π)
        return angularDist * RAD_TO_MOA
    }

    /**
     * Detects whether the orientation moved beyond a threshold angle.
     * 
     * @param baseline Baseline orientation at calibration
     * @param current Current orientation
     * @param thresholdDegrees Maximum acceptable angle in degrees (default 20)
     * @return true if user moved beyond threshold
     */
    fun hasSignificantOrientationChange(
        baseline: Quaternion,
        current: Quaternion,
        thresholdDegrees: Float = 20f
    ): Boolean {
        // The distance never exceeds π, so distDeg is at most 180 and a threshold of 180 or more
        // never reports a change.
        val distRad = angularDistance(baseline, current)

        // Convert distance to degrees
        val distDeg = distRad * RAD_TO_DEG

        // Strict comparison: a distance exactly at the threshold is not a change. The default 20°
        // is about 0.349 rad.
        return distDeg > thresholdDegrees
    }

    /**
     * Calculates 2D angular deviation (pitch/roll independent of yaw).
     * 
     * Useful for target tracking where yaw rotation (toward target) is allowed
     * but pitch/roll drift should be penalized.
     * 
     * Formula:
     *   1. Compute relative rotation: q_rel = conj(baseline) * current, normalized
     *   2. Flip q_rel to the hemisphere with w >= 0
     *   3. Return (2 * q_rel.x, 2 * q_rel.y) as small-angle pitch and roll
     * 
     * @param baseline Baseline orientation
     * @param current Current orientation
     * @return Pair(pitch, roll)
     */
    fun deviation2D(
        baseline: Quaternion,
        current: Quaternion
    ): Pair<Float, Float> {
        // Compute relative rotation: transform from baseline frame to current frame
        // q_rel = conj(baseline) * current  (in baseline's local frame)
        var relativeNorm = (baseline.conjugate() * current).normalized()

        // Use the representation with non-negative w
        if (relativeNorm.w < 0f) {
            // Without this flip the same relative rotation could come out as -q and report pitch
            // and roll with opposite signs.
            relativeNorm = Quaternion(-relativeNorm.x, -relativeNorm.y, -relativeNorm.z, -relativeNorm.w)
        }

        // Quaternion components for rotation representation
        val qx = relativeNorm.x
        // Only x and y are used; z carries the turn about the z axis and is dropped, so a pure z
        // turn yields (0, 0).
        val qy = relativeNorm.y

        // Small-angle approximation: pitch ≈ 2 * qx
        val pitch = 2f * qx

        // Small-angle approximation: roll ≈ 2 * qy
        val roll = 2f * qy

        // Values are radians. 2·sin(θ/2) tracks θ for small angles: 0.1 rad gives 0.09996, but a
        // 90° turn gives 1.414 instead of 1.571.
        return Pair(pitch, roll)
    }

    // --- Conversion Constants ---

    /** Radians to Milliradians: 1 rad = 1000 mil */
    const val RAD_TO_MIL = 1000f

    /**
     * Radians to Minutes of Angle: 1 rad = 3437.746819038691 MOA
     * Calculated as: 60 (minutes/degree) × (180/π degrees per radian)
     */
    const val RAD_TO_MOA = 3437.7468f

    /** Radians to Degrees: 1 rad = 180/π degrees */
    const val RAD_TO_DEG = 57.29578f

    /** Degrees to Radians: 1 degree = π/180 radians */
    const val DEG_TO_RAD = 0.017453292f
}
