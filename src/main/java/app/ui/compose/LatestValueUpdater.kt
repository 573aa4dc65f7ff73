/*
 * Starts a press at pressPosition, first emitting a Cancel for any press still recorded in
 * pressState. The shared state therefore tracks at most one outstanding Press, which
 * ToggleStateUpdater can end later.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class LatestValueUpdater(
    private val pressState: MutableState<PressInteraction.Press?>,
    private val pressPosition: Offset,
    private val interactionSource: MutableInteractionSource?,
) {
    suspend fun run() {
        // Cancels a press that is still pending before starting a new one.
        val previous = pressState.value
        if (previous != null) {
            val cancel = PressInteraction.Cancel(previous)
            interactionSource?.emit(cancel)
            pressState.value = null
        }
        val press = PressInteraction.Press(pressPosition)
        interactionSource?.emit(press)
        // The press is recorded even when the source is null, so the ending step still finds it.
        pressState.value = press
    }
}
