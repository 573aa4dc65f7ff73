package com.galvotix.designkit

import P0.c
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** Provides the current [LincPersonality] to the composition tree. */
val LocalLincPersonality = staticCompositionLocalOf { LincPersonality.Precision }

/** Provides the active seed color from the LINC palette. */
val LocalLincSeedColor = staticCompositionLocalOf { LincColors.Seeds.precisionLevel }

/**
 * Root theme composable. Wrap your entire app UI in this.
 *
 * Builds a Material 3 color scheme with the seed color as primary and the
 * LINC surface, text, divider and scrim colors, then feeds it into [MaterialTheme].
 *
 * @param seedColor The seed color — typically [LincColors.Seeds.precisionLevel].
 * @param personality The active personality.
 */
@Composable
fun LincTheme(
    seedColor: androidx.compose.ui.graphics.Color,
    personality: LincPersonality,
    content: @Composable () -> Unit,
) {
    // Material 3 color scheme with the seed as primary color
    val colorScheme = c(
        primary = seedColor,
        onPrimary = LincColors.textPrimary,
        // Surfaces
        background = LincColors.background,
        surface = LincColors.surface,
        surfaceContainer = LincColors.surfaceContainer,
        surfaceContainerHigh = LincColors.surfaceHigh,
        surfaceContainerHighest = LincColors.surfaceModal,
        onBackground = LincColors.textPrimary,
        onSurface = LincColors.textPrimary,
        onSurfaceVariant = LincColors.textSecondary,
        // Contextual colors
        error = LincColors.error,
        onError = LincColors.textPrimary,
        outline = LincColors.divider,
        outlineVariant = LincColors.divider,
        scrim = LincColors.scrim,
    )

    // Apply our radius values to the shape system
    val shapes = Shapes(
        extraSmall = LincRadius.shapeXS,
        small = LincRadius.shapeSM,
        medium = LincRadius.shapeMD,
        large = LincRadius.shapeLG,
        extraLarge = LincRadius.shapeXL,
    )

    // The personality and seed are provided outside MaterialTheme so that content and anything
    // MaterialTheme composes can read them. Both are static locals, so a change to either
    // recomposes the whole content rather than only the composables that read it.
    CompositionLocalProvider(
        LocalLincPersonality provides personality,
        LocalLincSeedColor provides seedColor,
    ) {
        // Only the color scheme and shapes are overridden here; typography is not passed, so
        // MaterialTheme's default typography applies.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = shapes,
            content = content,
        )
    }
}
