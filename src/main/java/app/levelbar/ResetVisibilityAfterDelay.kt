package app.levelbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the flag again 600 ms after it was shown.
suspend fun resetVisibilityAfterDelay(visible: MutableState<Boolean>) {
    // A false flag returns at once and no delay runs.
    if (visible.value) {
        delay(600L)
        visible.value = false
    }
}
