package com.dralavel.shared.sync

import com.dralavel.shared.messages.SerializerHolder
import kotlinx.serialization.Serializable

/**
 * Decoded only after a StartRecordingCommand decode of the same payload fails.
 */
@Serializable
data class StopRecordingCommand(
    override val messageId: String,
    override val timestamp: Long,
    val source: SerializerHolder,
    val sessionId: String
) : SyncMessage
