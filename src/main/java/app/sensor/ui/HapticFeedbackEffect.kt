/*
 * Compares the active flag with the one stored in runningState, ticks haptics on any change and,
 * with feedback on and no countdown set, plays a cached sample for the change.
 */
package app.sensor.ui

import app.export.HapticFeedback
import app.export.TimerAudioPlayer
import androidx.compose.runtime.MutableState
import app.timer.CountdownDuration
import kotlinx.coroutines.CoroutineScope

internal class HapticFeedbackEffect(private val wasActive: Boolean, private val hapticsEnabled: Boolean, private val feedbackEnabled: Boolean, private val timerMode: CountdownDuration, private val hapticFeedback: HapticFeedback, private val runningState: MutableState<Any?>, private val hapticPlayer: TimerAudioPlayer) {
    suspend fun invoke(scope: CoroutineScope) {
        val current = runningState.value as Boolean?
        val transition = if (current == null) null else if (!current && wasActive) RunTransition.STARTED else if (current && !wasActive) RunTransition.STOPPED else null
        val queued = current != null && !current && wasActive
        val started = current != null && current && !wasActive
        val timerActive = timerMode != CountdownDuration.OFF
        val playSamples = feedbackEnabled && !timerActive
        if (hapticsEnabled && (queued || started)) hapticFeedback.tick()
        if (playSamples) when (transition) {
            null -> Unit
            else -> when (transition.ordinal) {
                0 -> { // STARTED
                    // Skipped while a sample is still playing, so a playing sample is never
                    // interrupted.
                    if (!hapticPlayer.playing) hapticPlayer.playSamples(TimerAudioPlayer.cachedA.value)
                }
                1 -> {
                    if (!hapticPlayer.playing) hapticPlayer.playSamples(TimerAudioPlayer.cachedB.value)
                }
            }
        }
        // Recorded on every call so the next call compares against it.
        runningState.value = wasActive
    }
}
