/*
 * Draws a non-null text as a rounded label on a Surface of the given color, and calls onDismiss
 * once delayMillis has elapsed.
 */
package app.sensor.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import t0.y

/**
 * Generic animated label composable that auto-dismisses after a delay.
 */
class AnimatedLabelContent(
    val text: String?,
    val color: Color,
    val delayMillis: Long,
    val onDismiss: () -> Unit,
    val textSize: Long,
    val italic: Boolean,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // With null text nothing is drawn and no dismiss timer runs.
        text?.let { labelText ->
            Surface(
                modifier = Modifier.y(SpacingConstants.largeSpacing),
                shape = RoundedCornerShape(4),
                color = color,
                content = { labelContent(labelText, textSize, italic, onDismiss) },
            )

            // Keyed on labelText, so a new text cancels the running timer and restarts the full
            // delay. Leaving composition cancels it too.
            LaunchedEffect(labelText) {
                delay(delayMillis)
                onDismiss()
            }
        }
    }
}
