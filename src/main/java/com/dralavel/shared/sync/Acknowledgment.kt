package com.dralavel.shared.sync

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Acknowledgement of received message
 */
@Serializable
data class Acknowledgment(
    override val messageId: String,
    override val timestamp: Long,
    // Defaults to PHONE in code but must always be present in serialized form
    @Required val source: DeviceType = DeviceType.PHONE,
    val originalMessageId: String,
    val success: Boolean,
    val error: String? = null
) : SyncMessage
