package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/** Clock-domain analysis summary for one sensor stream. */
@Serializable
data class SensorClockAnalysis(
    val sensorType: ProbeSensorType,
    val verdict: ClockBasis,
    val matchedCandidates: List<String>,
    val ambiguous: Boolean,
    val elapsedVsMonotonicDivergenceNs: Long,
    val offsetToVerdictClockNs: Long,
    val driftNsPerS: Double,
    val monotonicityViolations: Int,
    val batchingDetected: Boolean,
    val sampleCount: Int,
)
