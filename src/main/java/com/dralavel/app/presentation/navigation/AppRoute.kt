package com.dralavel.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Sealed, so implementations stay in this package and module, and a when over routes can be
 * exhaustive.
 */
@Serializable
sealed interface AppRoute
