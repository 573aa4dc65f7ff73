/*
 * Serializable single sample pairing a sensor event timestamp with three other clock readings.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class ClockSampleRecord(
    val sensorType: ProbeSensorType,
    val eventTimestampNs: Long,
    val elapsedRealtimeNs: Long,
    val uptimeMillis: Long,
    val nanoTimeNs: Long,
)
