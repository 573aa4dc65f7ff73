package com.dralavel.shared

import kotlinx.serialization.Serializable

/** A single heart-rate sample with nanosecond timestamp. */
@Serializable
data class HeartRateSampleData(
    val timestampNs: Long,
    val bpm: Int,
)
