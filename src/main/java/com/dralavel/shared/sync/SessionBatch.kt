package com.dralavel.shared.sync

import protocol.DeviceId
import protocol.WatchMessage
import kotlinx.serialization.Serializable

/**
 * When isComplete is missing from the decoded message, it defaults to true.
 */
@Serializable
data class SessionBatch(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceId,
    val sessions: List<Session>,
    val isComplete: Boolean = true
) : WatchMessage
