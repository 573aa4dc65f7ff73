package com.dralavel.shared.sync

import kotlinx.serialization.Serializable

/**
 * Top-level sealed interface for polymorphic serialization.
 * Used to serialize/deserialize all sync message types.
 */
@Serializable
sealed interface SyncMessage {
    /**
     * Every type decodeMessage returns implements these, so callers can read them without knowing
     * the type.
     */
    val messageId: String
    val timestamp: Long
}
