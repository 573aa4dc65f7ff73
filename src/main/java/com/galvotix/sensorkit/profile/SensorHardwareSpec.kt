/*
 * Holds one sensor's reported hardware traits as a serializable value, with nullable fields for
 * traits left unreported.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/**
 * Input that omits virtual decodes it as false.
 */
@Serializable
data class SensorHardwareSpec(
    val sensorType: ProbeSensorType,
    val available: Boolean,
    val maximumRange: Float?,
    val resolution: Float?,
    val minDelayUs: Int?,
    val vendorName: String?,
    val virtual: Boolean = false,
)
