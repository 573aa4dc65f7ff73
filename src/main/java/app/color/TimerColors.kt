/*
 * Fixed colour values for the timer, banners, fields, charts and session list cards, grouped in
 * one object for Compose to read. Several names share a value, so changing one colour does not
 * change the others that hold the same value.
 */
package app.color

import androidx.compose.ui.graphics.Color

/**
 * Colours of the timer, banners, fields and charts. Text colours stay readable on [surface],
 * [fieldBackground] and [bannerBackground]; success, warning and error differ in hue.
 */
object TimerColors {
    val primary = Color(0xFF4FC3F7)
    val secondary = Color(0xFFB0BEC5)
    val accent = Color(0xFFFF9F1C)
    val surface = Color(0xFF1A1F24)
    val outline = Color(0xFF3A434C)
    val disabled = Color(0xFF6B747C)
    val success = Color(0xFF4CAF50)
    val error = Color(0xFFF44336)
    val highlight = Color(0xFFFFD166)
    val titleText = Color(0xFFFFFFFF)
    val bodyText = Color(0xFFD7DEE3)
    val textMuted = Color(0xFF9AA5AE)
    /**
     * Holds the same value as textMuted and labelColor.
     */
    val mutedText = Color(0xFF9AA5AE)
    val placeholder = Color(0xFF7D8790)
    val fieldBackground = Color(0xFF232A30)
    val bannerBackground = Color(0xFF3D2F12)
    val onOverlay = Color(0xFFFFFFFF)
    val labelAccent = Color(0xFFFFB74D)
    val durationAccent = Color(0xFF81D4FA)
    val thresholdLine = Color(0xFFFFC107)
    val trailLine = Color(0xFF4FC3F7)
    val activeLine = Color(0xFFFF9F1C)
    val markerCenter = Color(0xFFFFFFFF)
    val shotMarker = Color(0xFFF44336)
    val outOfGroup = Color(0xFFE57373)
    // Session list cards
    val labelColor = Color(0xFF9AA5AE)
    /**
     * The session card colours repeat earlier values: muted equals disabled, good equals success,
     * warn equals thresholdLine, bad equals error, and cardBackground equals surface.
     */
    val muted = Color(0xFF6B747C)
    val good = Color(0xFF4CAF50)
    val warn = Color(0xFFFFC107)
    val bad = Color(0xFFF44336)
    val cardBackground = Color(0xFF1A1F24)
    val panel = Color(0xFF90A4AE)
}
