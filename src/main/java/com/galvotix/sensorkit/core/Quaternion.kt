package com.galvotix.sensorkit.core

import kotlin.math.sqrt

/**
 * Quaternion representation for 3D sensor orientation calculations.
 *
 * Quaternions are represented as q = w + xi + yj + zk, where:
 * - w is the scalar part
 * - x, y, z are the vector (imaginary) part
 *
 * @property x X-component of the vector part (imaginary i)
 * @property y Y-component of the vector part (imaginary j)
 * @property z Z-component of the vector part (imaginary k)
 * @property w W-component (scalar/real part)
 */
data class Quaternion(
    val x: Float,
    val y: Float,
    val z: Float,
    val w: Float
) {
    /**
     * This is the Hamilton product. Order matters, so a * b generally differs from b * a.
     */
    operator fun times(other: Quaternion): Quaternion = Quaternion(
        w = w * other.w - x * other.x - y * other.y - z * other.z,
        x = w * other.x + x * other.w + y * other.z - z * other.y,
        y = w * other.y - x * other.z + y * other.w + z * other.x,
        z = w * other.z + x * other.y - y * other.x + z * other.w
    )

    fun normalized(): Quaternion {
        val mag = magnitude
        // A near-zero quaternion cannot be scaled to unit length, so IDENTITY is returned instead.
        return if (mag > 1e-4f) Quaternion(x / mag, y / mag, z / mag, w / mag) else IDENTITY
    }

    /**
     * The conjugate equals the inverse only for unit quaternions.
     */
    fun conjugate(): Quaternion = Quaternion(-x, -y, -z, w)

    val magnitude: Float get() = sqrt(x * x + y * y + z * z + w * w)

    /**
     * For unit quaternions, a value near ±1 means nearly the same rotation, since q and -q are
     * equivalent.
     */
    fun dot(other: Quaternion): Float = x * other.x + y * other.y + z * other.z + w * other.w

    companion object {
        val IDENTITY = Quaternion(0f, 0f, 0f, 1f)

        /**
         * Creates a normalized quaternion from a rotation vector.
         *
         * With 4 or more values, [0]..[3] are taken as x, y, z, w.
         * With 3 values, w is derived from x, y and z.
         * Otherwise [IDENTITY] is returned.
         */
        fun fromRotationVector(rotationVector: FloatArray): Quaternion {
            // Elements past index 3 are ignored.
            return if (rotationVector.size >= 4) {
                Quaternion(
                    x = rotationVector[0],
                    y = rotationVector[1],
                    z = rotationVector[2],
                    w = rotationVector[3]
                ).normalized()
            } else if (rotationVector.size >= 3) {
                // 3-element vector: (x, y, z) axis components with implicit w
                val x = rotationVector[0]
                val y = rotationVector[1]
                val z = rotationVector[2]
                // Noise can make x²+y²+z² exceed 1. Clamping at 0 keeps sqrt from returning NaN.
                val w = sqrt((1f - x * x - y * y - z * z).coerceAtLeast(0f))
                Quaternion(x, y, z, w).normalized()
            } else {
                IDENTITY
            }
        }
    }
}
