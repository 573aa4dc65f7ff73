package com.galvotix.sensorkit.filter

import kotlinx.serialization.Serializable

/**
 * Orientation filter settings: [smoothingFactor] is the exponential filter's alpha (0–1, lower is
 * smoother) and [cutoffFrequencyHz] the Butterworth low-pass cutoff at [sampleRate] Hz.
 */
@Serializable
data class FilterConfig(
    val type: FilterType = FilterType.EXPONENTIAL,
    val smoothingFactor: Float = 0.3f,
    val cutoffFrequencyHz: Float = 5f,
    val sampleRate: Float = 50f,
)
