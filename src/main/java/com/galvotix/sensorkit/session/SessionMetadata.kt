package com.galvotix.sensorkit.session

import kotlinx.serialization.Serializable

/**
 * Session metadata.
 */
@Serializable
data class SessionMetadata(
    val sessionId: String,
    val appId: String,
    val appVersion: String,
    val deviceModel: String,
    val osVersion: String,
    val sampleRateHz: Float,
    val sessionStartUtc: String,
    val sessionDurationMs: Long,
    val sessionSummary: SessionMetrics,
    val binarySha256: String
)
