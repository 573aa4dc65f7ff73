/*
 * Holds a device's sensor tier along with the metrics and reason behind it.
 */
package com.galvotix.sensorkit.profile

data class SensorCapability(
    val tier: DeviceTier,
    val fusionAvailable: Boolean,
    val estimatedNoiseFloor: Float,
    val actualSampleRate: Float,
    val reason: String,
)
