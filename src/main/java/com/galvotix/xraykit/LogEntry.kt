/*
 * One serializable log line; its timestamp goes through InstantEpochMillisSerializer, not the
 * default Instant encoding.
 */
package com.galvotix.xraykit

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class LogEntry(
    @Serializable(with = InstantEpochMillisSerializer::class)
    val timestamp: Instant,
    val level: LogLevel,
    val tag: String,
    val message: String,
)
