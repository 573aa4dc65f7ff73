package com.galvotix.designkit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Provides the current [LincPersonality] to the composition tree. */
val LocalLincPersonality = staticCompositionLocalOf { LincPersonality.Precision }

/** Provides the active seed color from the LINC palette. */
val LocalLincSeedColor = staticCompositionLocalOf { Color(LincColors.Seeds.INSTANCE.precisionLevel_0d7_KjU.toULong()) }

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
    val colorScheme = darkColorScheme(
        primary = seedColor,
        onPrimary = Color(LincColors.INSTANCE.textPrimary_0d7_KjU.toULong()),
        // Surfaces
        background = Color(LincColors.INSTANCE.background_0d7_KjU.toULong()),
        surface = Color(LincColors.INSTANCE.surface_0d7_KjU.toULong()),
        surfaceContainer = Color(LincColors.INSTANCE.surfaceContainer_0d7_KjU.toULong()),
        surfaceContainerHigh = Color(LincColors.INSTANCE.surfaceHigh_0d7_KjU.toULong()),
        surfaceContainerHighest = Color(LincColors.INSTANCE.surfaceModal_0d7_KjU.toULong()),
        onBackground = Color(LincColors.INSTANCE.textPrimary_0d7_KjU.toULong()),
        onSurface = Color(LincColors.INSTANCE.textPrimary_0d7_KjU.toULong()),
        onSurfaceVariant = Color(LincColors.INSTANCE.textSecondary_0d7_KjU.toULong()),
        // Contextual colors
        error = Color(LincColors.INSTANCE.error_0d7_KjU.toULong()),
        onError = Color(LincColors.INSTANCE.textPrimary_0d7_KjU.toULong()),
        outline = Color(LincColors.INSTANCE.divider_0d7_KjU.toULong()),
        outlineVariant = Color(LincColors.INSTANCE.divider_0d7_KjU.toULong()),
        scrim = Color(LincColors.INSTANCE.scrim_0d7_KjU.toULong()),
    )

    // Apply our radius values to the shape system
    val shapes = Shapes(
        extraSmall = LincRadius.INSTANCE.shapeXS,
        small = LincRadius.INSTANCE.shapeSM,
        medium = LincRadius.INSTANCE.shapeMD,
        large = LincRadius.INSTANCE.shapeLG,
        extraLarge = LincRadius.INSTANCE.shapeXL,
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
