/*
 * Serializable output of MaxRateProbe.analyze: source plus per-sensor rate analyses.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class MaxRateReport(
    val source: ProbeSource,
    val perSensor: List<SensorRateAnalysis>,
)
