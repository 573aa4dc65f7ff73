/*
 * Ends the press recorded in pressState by emitting a Release or Cancel that references it, then
 * clears the state. It is the counterpart to LatestValueUpdater, which records that press.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

class ToggleStateUpdater(
    private val pressState: MutableState<PressInteraction.Press?>,
    private val released: Boolean,
    private val interactionSource: MutableInteractionSource?,
) {
    suspend fun run() {
        // Ends the pending press as a release or as a cancel.
        val press = pressState.value
        // With no recorded press nothing is emitted, so a second call in a row does nothing.
        if (press != null) {
            val interaction: Interaction =
                if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            interactionSource?.emit(interaction)
            // The state is cleared even when the source is null.
            pressState.value = null
        }
    }
}
