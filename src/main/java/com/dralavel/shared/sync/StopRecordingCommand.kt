/*
 * A serializable sync message asking recording to stop for a session, tagged with the sending
 * device type.
 */
package com.dralavel.shared.sync

import kotlinx.serialization.Serializable

@Serializable
data class StopRecordingCommand(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceType,
    val sessionId: String
) : SyncMessage
