package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/**
 * A single entry in the quirks database: a match pattern plus the quirk flags to apply.
 */
@Serializable
data class QuirksEntry(
    val match: QuirksMatch,
    val quirks: QuirksFlags,
    val description: String = "",
)
