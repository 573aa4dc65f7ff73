/*
 * For a non-null label, shows the shot-reset icon for two seconds, then hides it and calls reset;
 * a null label does nothing.
 */
package app.levelbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun timedFlashReset(
    label: String?,
    reset: () -> Unit,
    showShotResetIcon: MutableState<Boolean>,
) {
    label?.let {
        showShotResetIcon.value = true
        delay(2000)
        showShotResetIcon.value = false
        reset()
    }
}
