package app.camera.session

import app.timer.TimerEvent

/**
 * Follows the match timer of a timed recording: from the par warning on, wobble counts as under
 * stress; when the timer runs out, the drill is complete and the recording stops.
 */
internal class RecordingSessionRoutine(private val controller: SessionRecorder) {
    suspend fun run() {
        controller.matchTimer.events.collect { event ->
            when (event) {
                TimerEvent.TimerParWarning -> controller.stressMoaStats.inStressPhase = true
                TimerEvent.TimerFinished -> {
                    controller.timerCompleted = true
                    controller.stopRecording()
                }
                else -> Unit
            }
        }
    }
}
