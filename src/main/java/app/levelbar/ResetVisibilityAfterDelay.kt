package app.levelbar

import S0.a0_2
import kotlinx.coroutines.delay

// Hides the flag again 600 ms after it was shown.
suspend fun resetVisibilityAfterDelay(visible: a0_2<Boolean>) {
    // A false flag returns at once and no delay runs.
    if (visible.value) {
        delay(600L)
        visible.value = false
    }
}
