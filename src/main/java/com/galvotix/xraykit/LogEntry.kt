package com.galvotix.xraykit

import k7.d_2
import kotlinx.serialization.Serializable

/**
 * The timestamp is serialized through InstantEpochMillisSerializer, named on the field.
 */
@Serializable
public data class LogEntry(
    @Serializable(with = InstantEpochMillisSerializer::class)
    val timestamp: d_2,
    val level: LogLevel,
    val tag: String,
    val message: String,
)
