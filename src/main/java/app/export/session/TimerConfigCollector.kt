package app.export.session

import app.timer.TimerConfig
import app.timer.TimerEvent

/**
 * Collects the session recorder's timer events for a timed recording started
 * with [timerConfig], updating the view model's countdown state and giving the cues it has on.
 */
suspend fun collectTimerConfig(
    viewModel: RecordingViewModel,
    timerConfig: TimerConfig
): Nothing {
    // The Nothing return type means collection never ends normally. It stops only when the calling
    // coroutine is cancelled.
    viewModel.sessionRecorder.timerEvents.collect { event ->
        when (event) {
            TimerEvent.TimerFinished -> {
                viewModel._countdownActive.value = false
                if (timerConfig.audioEnabled) viewModel.latestSummary?.invoke()
            }

            TimerEvent.TimerParWarning -> if (timerConfig.audioEnabled) viewModel.sessionHistory?.invoke()

            is TimerEvent.TimerCountdownTick ->
                if (timerConfig.hapticEnabled) viewModel.sessionCollector?.invoke(event.remainingSeconds)

            TimerEvent.TimerStarted -> {
                viewModel._recordingAllowedByPattern.value = true
            }

            else -> {}
        }
    }
}
