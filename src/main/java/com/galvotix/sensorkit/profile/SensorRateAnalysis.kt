/*
 * Serializable summary of one sensor's measured rate under two clocks, its jitter percentiles, an
 * optional claimed maximum and the sample count.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class SensorRateAnalysis(
    val sensorType: ProbeSensorType,
    val achievedHzEventClock: Float,
    val achievedHzArrivalClock: Float,
    val jitterP50Ms: Float,
    val jitterP95Ms: Float,
    val jitterP99Ms: Float,
    val vendorClaimedMaxHz: Float?,
    val permissionCapSuspected: Boolean,
    val sampleCount: Int
)
