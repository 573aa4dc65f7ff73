package com.dralavel.app.sync

import kotlinx.serialization.Serializable

/**
 * Response from session sync
 */
@Serializable
data class SessionSyncResponse(
    val success: Boolean,
    val message: String? = null,
    val sessionId: String? = null
)
