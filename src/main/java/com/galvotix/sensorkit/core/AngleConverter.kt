package com.galvotix.sensorkit.core

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.tan

object AngleConverter {

    /**
     * At 85° tan is about 11.43, so grade peaks near 1143%, in/ft near 137 and mm/m near 11430,
     * which all exceed formatAngle's limits and show "---".
     */
    private const val MAX_TAN_DEGREES = 85f

    /**
     * Format a signed float to a decimal string without scientific notation.
     */
    private fun formatSignedMagnitude(value: Float, decimals: Int): String {
        val multiplier = 10.0.pow(decimals).toInt()
        // toInt truncates toward zero rather than rounding, so 2.79 with one decimal scales to 27
        // and prints "2.7".
        val absScaled = kotlin.math.abs((value * multiplier).toInt())
        // The sign is dropped when the scaled value is zero, so -0.04 prints "0.0" rather than
        // "-0.0".
        val sign = if (value < 0 && absScaled != 0) "-" else ""
        return if (decimals == 0) {
            "$sign$absScaled"
        } else {
            val intPart = absScaled / multiplier
            val fracPart = absScaled % multiplier
            // With one decimal, fracPart is 0 to 9 and needs no padding. With two, a scaled 105
            // gives fracPart 5, padded to "05".
            if (decimals == 1) {
                "$sign$intPart.$fracPart"
            } else {
                "$sign$intPart.${fracPart.toString().padStart(decimals, '0')}"
            }
        }
    }

    /**
     * Converts degrees to the given unit, with clamping for grade/slope units to prevent
     * tangent blowup at extreme tilt angles.
     */
    fun convertFromDegrees(degrees: Float, unit: AngleUnit): Float {
        return when (unit) {
            AngleUnit.DEGREES -> degrees
            AngleUnit.PERCENT_GRADE -> degreesToPercentGrade(degrees)
            AngleUnit.IN_PER_FT -> degreesToInPerFt(degrees)
            AngleUnit.MM_PER_M -> degreesToMmPerM(degrees)
        }
    }

    /**
     * Converts a value in the given unit back to degrees.
     * Inverse of [convertFromDegrees].
     */
    fun convertToDegrees(value: Float, unit: AngleUnit): Float {
        // atan stays inside ±90°, so converting back a clamped result gives about 85, not the
        // larger original angle.
        return when (unit) {
            AngleUnit.DEGREES -> value
            AngleUnit.PERCENT_GRADE -> percentGradeToDegrees(value)
            AngleUnit.IN_PER_FT -> inPerFtToDegrees(value)
            AngleUnit.MM_PER_M -> mmPerMToDegrees(value)
        }
    }

    /** Converts degrees to slope percent grade. Clamps input to ±85° to avoid tan blowup. */
    fun degreesToPercentGrade(degrees: Float): Float {
        // tan grows without bound toward ±90°, so every tangent conversion holds its input within
        // ±85°.
        val clamped = degrees.coerceIn(-MAX_TAN_DEGREES, MAX_TAN_DEGREES)
        return tan(clamped * (PI.toFloat() / 180f)) * 100f
    }

    /** Converts degrees to inches per foot. Clamps input to ±85°. */
    fun degreesToInPerFt(degrees: Float): Float {
        val clamped = degrees.coerceIn(-MAX_TAN_DEGREES, MAX_TAN_DEGREES)
        return tan(clamped * (PI.toFloat() / 180f)) * 12f
    }

    /** Converts degrees to millimetres per metre. Clamps input to ±85°. */
    fun degreesToMmPerM(degrees: Float): Float {
        val clamped = degrees.coerceIn(-MAX_TAN_DEGREES, MAX_TAN_DEGREES)
        return tan(clamped * (PI.toFloat() / 180f)) * 1000f
    }

    /** Converts percent grade back to degrees. */
    fun percentGradeToDegrees(pct: Float): Float = atan(pct / 100f) * (180f / PI.toFloat())

    /** Converts inches per foot back to degrees. */
    fun inPerFtToDegrees(inPerFt: Float): Float = atan(inPerFt / 12f) * (180f / PI.toFloat())

    /** Converts millimetres per metre back to degrees. */
    fun mmPerMToDegrees(mmPerM: Float): Float = atan(mmPerM / 1000f) * (180f / PI.toFloat())

    /**
     * Formats a tilt angle (in degrees) for display in the given unit.
     * Shows "---" when the value exceeds the practical display limit:
     * - Percent grade / mm per m: > 999
     * - In per ft: > 99
     * - Degrees: no limit
     *
     * @param degrees The angle in degrees.
     * @param unit The unit to display in.
     * @param decimals Number of decimal places (default 1).
     */
    fun formatAngle(degrees: Float, unit: AngleUnit, decimals: Int = 1): String {
        val value = convertFromDegrees(degrees, unit)
        val limit = when (unit) {
            AngleUnit.PERCENT_GRADE, AngleUnit.MM_PER_M -> 999f
            AngleUnit.IN_PER_FT -> 99f
            AngleUnit.DEGREES -> Float.MAX_VALUE
        }
        // Only infinity exceeds Float.MAX_VALUE, so degrees never show "---" for finite input.
        if (abs(value) > limit) return "---"
        return formatSignedMagnitude(value, decimals)
    }
}
