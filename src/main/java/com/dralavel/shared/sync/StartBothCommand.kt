package com.dralavel.shared.sync

import com.dralavel.shared.TimerConfig
import kotlinx.serialization.Serializable

/**
 * Mensaje para iniciar sesión en AMBOS lados (Start Both)
 */
@Serializable
data class StartBothCommand(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceType,
    val groupSessionId: String,
    val threshold: Float,
    val timerConfig: TimerConfig? = null
) : SyncMessage
