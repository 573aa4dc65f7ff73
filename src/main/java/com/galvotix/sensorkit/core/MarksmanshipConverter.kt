package com.galvotix.sensorkit.core

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

object MarksmanshipConverter {
    /**
     * 1 MIL is about 3.438 MOA. The two factors multiply to about 1.0001, so a round trip drifts
     * slightly.
     */
    const val MOA_TO_MIL = 0.2909f
    const val MIL_TO_MOA = 3.438f

    // Physics constants for recoil calculations
    const val GRAVITATIONAL_ACCEL_FPS2 = 32.174f
    const val GRAINS_PER_POUND = 7000f
    const val DEFAULT_GAS_VELOCITY_FPS = 4000f

    fun getUnitString(showMoa: Boolean): String = if (showMoa) "MOA" else "MIL"

    fun toMoa(value: Float, isMoa: Boolean): Float = if (isMoa) value else milToMoa(value)
    /**
     * With isMoa false, the MOA input is returned in MIL.
     */
    fun fromMoa(moa: Float, isMoa: Boolean): Float = if (isMoa) moa else moaToMil(moa)

    fun moaToMil(moa: Float): Float = moa * MOA_TO_MIL
    fun milToMoa(mil: Float): Float = mil * MIL_TO_MOA

    /**
     * Formats a MOA value for display in the selected unit type.
     * @param moaValue The value in MOA
     * @param showMoa Whether to show in MOA or MIL
     * @param decimals Number of decimal places (default 1)
     * @return Formatted string value in the appropriate unit
     */
    fun formatValue(moaValue: Float, showMoa: Boolean, decimals: Int = 1): String {
        val value = fromMoa(moaValue, showMoa)
        return formatSignedMagnitude(value, decimals)
    }

    /**
     * Formats a signed float as a plain decimal string, without scientific notation.
     */
    private fun formatSignedMagnitude(value: Float, decimals: Int): String {
        val multiplier = 10.0.pow(decimals).toInt()
        val absScaled = kotlin.math.abs(value * multiplier).roundToInt()
        val sign = if (value < 0 && absScaled != 0) "-" else ""
        return if (decimals == 0) {
            "$sign$absScaled"
        } else {
            val intPart = absScaled / multiplier
            val fracPart = absScaled % multiplier
            if (decimals == 1) {
                "$sign$intPart.$fracPart"
            } else {
                "$sign$intPart.${fracPart.toString().padStart(decimals, '0')}"
            }
        }
    }

    /**
     * Computes the horizontal and vertical cant bleed errors for a given range and cant angle.
     *
     * - Horizontal error = R * sin(θ)
     * - Vertical error = R * (1 - cos(θ))
     *
     * @param rangeInches The distance to the target.
     * @param cantAngleRadians The cant angle in radians.
     * @return [CantBleed] with horizontal and vertical offsets in the unit of [rangeInches].
     */
    fun computeCantBleed(rangeInches: Float, cantAngleRadians: Float): CantBleed {
        val theta = cantAngleRadians.toDouble()
        val horiz = sin(theta).toFloat() * rangeInches
        // Example: a 3600 in range at 2° gives about 125.6 in horizontal and 2.19 in vertical.
        // Vertical is never negative for a non-negative range.
        val vert = (1f - cos(theta).toFloat()) * rangeInches
        return CantBleed(horiz, vert)
    }

    /**
     * Calculates comprehensive recoil metrics based on ammunition and firearm parameters.
     *
     * Uses momentum and kinetic energy conservation to estimate physical recoil forces.
     */
    fun computeRecoilMetrics(
        bulletGrains: Float,
        bulletVelocityFps: Float,
        powderCharge: Float,      // In grains
        rifleWeightLbs: Float,
        gasVelocityFps: Float = DEFAULT_GAS_VELOCITY_FPS
    ): RecoilMetrics {
        // Rifle weight is a divisor, so zero or a negative weight throws IllegalArgumentException.
        require(rifleWeightLbs > 0) { "rifleWeightLbs must be > 0" }
        
        // 1. Momentum to Recoil Velocity
        // M * V_m + P * V_p = R * V_r
        val totalMomentum = (bulletGrains * bulletVelocityFps) + (powderCharge * gasVelocityFps)
        // Grains times fps divided by 7000 gives lb·fps. Example: 150 gr at 2800 fps plus 50 gr at
        // 4000 fps is 620000, or 88.57 lb·fps, which gives 11.07 fps for an 8 lb rifle.
        val recoilVelocityFps = totalMomentum / GRAINS_PER_POUND / rifleWeightLbs

        // 2. Recoil Velocity to Energy (ft-lbs)
        val energyFtLbs = (rifleWeightLbs * recoilVelocityFps * recoilVelocityFps) / (2 * GRAVITATIONAL_ACCEL_FPS2)

        // 3. Impulse (Slug)
        val impulseSlug = totalMomentum / GRAINS_PER_POUND / GRAVITATIONAL_ACCEL_FPS2

        // For the same example, energy is about 15.2 ft-lbs and impulse about 2.75.
        return RecoilMetrics(
            recoilVelocityFps = recoilVelocityFps,
            recoilEnergyFtLbs = energyFtLbs,
            recoilImpulseLbfSec = impulseSlug
        )
    }
}
