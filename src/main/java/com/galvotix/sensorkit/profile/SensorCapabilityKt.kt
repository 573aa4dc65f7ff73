/*
 * Turns a SensorProfile into a SensorCapability. toCapability reads the fusion status, the actual
 * sample rate and the per-axis noise, and folds the noise into one Euclidean magnitude. classify
 * then picks a tier and a readable reason. deviceTier reruns this whole path and keeps only the
 * tier.
 */
@file:JvmName("SensorCapabilityKt")

package com.galvotix.sensorkit.profile

import kotlin.math.sqrt

val SensorProfile.deviceTier: DeviceTier
    get() = toCapability().tier

fun SensorProfile.toCapability(): SensorCapability {
    val fusionAvailable = fusionStatus == FusionStatus.VALID
    // A missing sample rate becomes 0, which classify rates as tier C whenever fusion is valid.
    val actualSampleRate = sampleRate?.actualHz ?: 0f
    val noiseFloor = noise?.let(::combinedNoiseFloor)

    val (tier, reason) = classify(
        fusionAvailable = fusionAvailable,
        actualSampleRate = actualSampleRate,
        noiseFloor = noiseFloor,
    )

    return SensorCapability(
        tier = tier,
        fusionAvailable = fusionAvailable,
        estimatedNoiseFloor = noiseFloor ?: -1f,
        actualSampleRate = actualSampleRate,
        reason = reason,
    )
}

private fun classify(
    fusionAvailable: Boolean,
    actualSampleRate: Float,
    noiseFloor: Float?,
): Pair<DeviceTier, String> {
    // Checks run top to bottom, so each tier C rule overrides the later B and A rules.
    return when {
        !fusionAvailable ->
            Pair(DeviceTier.C, "Sensor fusion unavailable or broken")

        noiseFloor != null && noiseFloor >= 3.0f ->
            Pair(DeviceTier.C, "Noise floor too high (${formatFloat(noiseFloor)})")

        actualSampleRate <= 30.0f ->
            Pair(DeviceTier.C, "Sample rate too low (${formatFloat(actualSampleRate)} Hz)")

        noiseFloor == null ->
            Pair(DeviceTier.B, "Adequate sensors (noise data unavailable)")

        // For example, 60 Hz with noise 0.4 gives tier A, and 60 Hz with noise 0.8 gives tier B.
        actualSampleRate > 55.0f && noiseFloor < 0.5f ->
            Pair(DeviceTier.A, "High-quality sensors")

        actualSampleRate > 30.0f && noiseFloor < 1.5f ->
            Pair(DeviceTier.B, "Adequate sensors")

        else ->
            Pair(DeviceTier.B, "Adequate sensors (elevated noise)")
    }
}

private fun combinedNoiseFloor(measurement: NoiseMeasurement): Float =
    sqrt((measurement.stdDevX * measurement.stdDevX) + (measurement.stdDevY * measurement.stdDevY) + (measurement.stdDevZ * measurement.stdDevZ))

private fun formatFloat(value: Float): String {
    if (value.isNaN() || value.isInfinite() || value > 1_000_000f) {
        return value.toString()
    }

    // Truncates rather than rounds to two decimals: 2.349 becomes 234 / 100 = 2.34.
    val scaled = (value * 100).toInt() / 100f
    return scaled.toString()
}
