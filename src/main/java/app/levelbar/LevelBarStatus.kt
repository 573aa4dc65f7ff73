/*
 * Bundles a status line's text, accessibility text, tone, alpha and calibrate tappability.
 */
package app.levelbar

internal data class LevelBarStatus(
    val text: String,
    val accessibility: String,
    val tone: LevelBarStatusTone,
    val alpha: Float,
    val calibrateTappable: Boolean,
)
