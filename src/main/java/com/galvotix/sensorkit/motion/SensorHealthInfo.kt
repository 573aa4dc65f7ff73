package com.galvotix.sensorkit.motion

/**
 * Sensor health state together with the reason for it and the time it was recorded.
 */
data class SensorHealthInfo(
    val state: SensorHealthState,
    val reason: String,
    val timestamp: Long,
)
