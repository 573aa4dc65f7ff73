/*
 * Requests that recording start for a session at a given threshold; the group id, video flag and
 * timer settings have defaults.
 */
package com.dralavel.shared.sync

import com.dralavel.shared.TimerConfig
import kotlinx.serialization.Serializable

@Serializable
data class StartRecordingCommand(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceType,
    val sessionId: String,
    val groupSessionId: String? = null,
    val includeVideo: Boolean = true,
    val threshold: Float,
    val timerConfig: TimerConfig? = null
) : SyncMessage
