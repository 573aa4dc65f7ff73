package com.dralavel.shared.sync

import kotlinx.serialization.Serializable

/**
 * Request current recording state
 */
@Serializable
data class RecordingStateRequest(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceType
) : SyncMessage
