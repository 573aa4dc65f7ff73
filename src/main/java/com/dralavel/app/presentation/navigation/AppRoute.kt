package com.dralavel.app.presentation.navigation

/**
 * Not sealed: the object routes (Home, SessionList, Settings, Trend) are Java classes, which may
 * not implement a sealed interface compiled by Kotlin; a plain interface is polymorphically
 * serializable without the annotation.
 */
interface AppRoute
