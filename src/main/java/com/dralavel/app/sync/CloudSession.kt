/*
 * Holds one session record for JSON encoding and decoding with snake_case keys, where the wobble
 * statistics may be null but the threshold is always present.
 */
package com.dralavel.app.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These keys differ from those in SessionSyncPayload, which names the length "duration" rather
 * than "duration_seconds".
 */
@Serializable
data class CloudSession(
    val id: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("session_id") val sessionId: String,
    @SerialName("duration_seconds") val durationSeconds: Int,
    @SerialName("avg_wobble_moa") val avgWobbleMoa: Float?,
    @SerialName("max_wobble_moa") val maxWobbleMoa: Float?,
    @SerialName("time_in_threshold_pct") val timeInThresholdPct: Float?,
    @SerialName("threshold_moa") val thresholdMoa: Float,
    @SerialName("created_at") val createdAt: String
)
