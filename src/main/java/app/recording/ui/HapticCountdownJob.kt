package app.recording.ui

import android.os.Build
import android.os.VibrationEffect
import androidx.compose.runtime.MutableIntState
import app.export.HapticFeedback
import kotlinx.coroutines.delay

/**
 * One step of the haptic countdown.
 * While seconds remain it vibrates, waits a second and decrements [state];
 * at zero it signals [targetValue] and calls [onResult] after a short pause.
 */
internal suspend fun HapticCountdownJob(
    enabled: Boolean,
    targetValue: HapticFeedback,
    onResult: () -> Unit,
    state: MutableIntState
) {
    // Nothing happens when disabled or below zero. The completion path runs only at exactly 0, and
    // nothing decrements further, so it fires once per count.
    if (!enabled || state.intValue <= 0) {
        if (enabled && state.intValue == 0) {
            targetValue.tick()
            delay(300)
            onResult()
        }
    } else {

        if (Build.VERSION.SDK_INT >= 30) {
            val view = targetValue.view
            view?.performHapticFeedback(16)
        }
        else if (Build.VERSION.SDK_INT >= 26) {
            targetValue.vibrator
                ?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        else {
            @Suppress("DEPRECATION")
            targetValue.vibrator?.vibrate(20)
        }

        // The decrement comes after the wait, so each value stays on screen for one second.
        delay(1000)

        // Writing the state re-keys the caller's effect, which launches the next step.
        state.intValue = state.intValue - 1

    }
}
