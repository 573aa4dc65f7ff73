/*
 * Captures stability settings as an immutable serializable value, with tremorBpB and tremorBpA
 * kept as float lists.
 */
package com.galvotix.sensorkit.recording

import kotlinx.serialization.Serializable

@Serializable
data class StabilityConfigSnapshot(
    val sampleRateHz: Float,
    val smoothingAlpha: Float,
    val windowSize: Int,
    val tremorBpB: List<Float>,
    val tremorBpA: List<Float>,
)
