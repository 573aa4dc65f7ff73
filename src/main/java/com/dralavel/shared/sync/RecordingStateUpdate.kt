package com.dralavel.shared.sync

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Real-time recording state update
 */
@Serializable
data class RecordingStateUpdate(
    override val messageId: String,
    override val timestamp: Long,
    // Defaults to PHONE in code but must always be present in serialized form
    @Required val source: DeviceType = DeviceType.PHONE,

    val isRecording: Boolean,
    val sessionId: String? = null,
    val durationMs: Long = 0,
    val shotCount: Int = 0,
    val currentWobbleMoa: Float? = null,
    val isStable: Boolean = false,
    val stablePercent: Float = 0f
) : SyncMessage
