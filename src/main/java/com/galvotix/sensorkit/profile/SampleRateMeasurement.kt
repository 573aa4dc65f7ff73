/*
 * Holds the requested rate, the measured rate and the interval jitter in milliseconds.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class SampleRateMeasurement(
    val requestedHz: Float,
    val actualHz: Float,
    val jitterMs: Float,
)
