package com.dralavel.app.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for syncing session data
 */
@Serializable
data class SessionSyncPayload(
    val deviceId: String,
    val sessionId: String,
    @SerialName("duration") val durationSeconds: Int,
    val avgWobbleMoa: Float?,
    val maxWobbleMoa: Float?,
    val timeInThresholdPct: Float?,
    @SerialName("threshold") val thresholdMoa: Float,
    val shotCount: Int = 0
)
