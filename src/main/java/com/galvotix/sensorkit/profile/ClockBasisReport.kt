package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/** Aggregate clock-basis analysis for one probed session (one [SensorClockAnalysis] per observed sensor). */
@Serializable
data class ClockBasisReport(
    val source: ProbeSource,
    val perSensor: List<SensorClockAnalysis>,
)
