package app.export.session

import app.camera.session.SessionRecorder
import app.timer.TimerConfig2

/**
 * Collects the session recorder's timer events for a timed recording started
 * with [timerConfig], updating the view model's countdown state.
 */
suspend fun collectTimerConfig(
    viewModel: RecordingViewModel,
    timerConfig: TimerConfig2
): Nothing {
    // The Nothing return type means collection never ends normally. It stops only when the calling
    // coroutine is cancelled.
    viewModel.sessionRecorder.timerEvents.collect { event ->
        when (event) {
            SessionRecorder.TimerEvent.CountdownComplete -> {
                viewModel._countdownActive.value = false
            }

            SessionRecorder.TimerEvent.PatternComplete -> {
                viewModel._recordingAllowedByPattern.value = true
            }

            else -> {}
        }
    }
}
