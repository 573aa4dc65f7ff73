package com.dralavel.shared.sync

import kotlinx.serialization.Serializable

// ========== SESSION SYNCHRONIZATION ==========

/**
 * Mensaje de solicitud de sincronización de sesiones
 */
@Serializable
data class SessionSyncRequest(
    override val messageId: String,
    override val timestamp: Long,
    val source: DeviceType,
    val sinceSyncTimestamp: Long? = null
) : SyncMessage
