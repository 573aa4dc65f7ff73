/*
 * Serializable AppRoute destination for a session's report, keyed by its session id.
 */
package com.dralavel.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SessionReport(val sessionId: String) : AppRoute
