package crosshair

/** Indicator size choices, saved by ordinal under "visual_indicator_size". */
enum class SizePreset {
    STANDARD,
    LARGE,
    EXTRA_LARGE,
}

/** Crosshair line thickness choices, saved by ordinal under "visual_line_thickness". */
enum class ThicknessPreset {
    STANDARD,
    BOLD,
    EXTRA_BOLD,
}

/**
 * Crosshair colour schemes, saved by ordinal under "visual_color_scheme". [colorValue] is the
 * crosshair colour; the other three colour the stable, mild and unstable feedback (ARGB).
 */
enum class CrosshairColor(
    val colorValue: Long,
    val stableColor: Long,
    val mildColor: Long,
    val unstableColor: Long,
) {
    STANDARD(0xFFFFFFFF, 0xFF4CAF50, 0xFFFFC107, 0xFFF44336),
    HIGH_CONTRAST(0xFFFFFF00, 0xFF00E5FF, 0xFFFFFFFF, 0xFFFF1744),
    COLORBLIND_SAFE(0xFFFFFFFF, 0xFF0072B2, 0xFFE69F00, 0xFFD55E00),
}

typealias ColorSchemePreset = CrosshairColor
typealias FeedbackColors = CrosshairColor

/** How strongly the crosshair arms are drawn, saved by ordinal under "visual_crosshair_visibility". */
enum class CrosshairVisibility(val alpha: Float) {
    HIDDEN(0f),
    SUBTLE(0.5f),
    FULL(1f),
}

typealias CrosshairVisibilityPreset = CrosshairVisibility
