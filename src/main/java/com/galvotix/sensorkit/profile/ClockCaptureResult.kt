/*
 * Serializable outcome of one capture: the sensor type, its kept samples and a single-clock flag.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class ClockCaptureResult(
    val sensorType: ProbeSensorType,
    val records: List<ClockSampleRecord>,
    val platformSingleClock: Boolean,
)
