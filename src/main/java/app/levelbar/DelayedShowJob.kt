/*
 * Sets the threshold label's visibility: shown at once if the status is visible; under
 * reduceMotion, hidden for tone NONE and otherwise shown after 1.5 seconds; hidden in every other
 * case.
 */
package app.levelbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun delayedShowJob(
    reduceMotion: Boolean,
    tone: LevelBarTone,
    statusVisible: MutableState<Boolean>,
    showThresholdLabel: MutableState<Boolean>,
) {
    if (statusVisible.value) {
        showThresholdLabel.value = true
    } else if (reduceMotion) {
        when (tone) {
            LevelBarTone.NONE -> {
                showThresholdLabel.value = false
            }
            else -> {
                delay(1500)
                showThresholdLabel.value = true
            }
        }
    } else {
        showThresholdLabel.value = false
    }
}
