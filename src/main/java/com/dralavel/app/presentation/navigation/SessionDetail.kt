/*
 * Serializable AppRoute destination that carries only the id of one session.
 */
package com.dralavel.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SessionDetail(val sessionId: String) : AppRoute
