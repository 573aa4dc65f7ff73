/*
 * Serializable sync message carrying sessions sent from one source device.
 */
package com.dralavel.shared.sync

import com.dralavel.shared.SessionData
import kotlinx.serialization.Serializable

/**
 * Batches count as complete unless the sender sets isComplete to false.
 */
@Serializable
data class SessionBatch(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceType,
    val sessions: List<SessionData>,
    val isComplete: Boolean = true
) : SyncMessage
