/*
 * Publishes elapsed recording time while the state stays ActiveRecording. Every 100 ms it writes
 * the current epoch milliseconds minus that recording's startTime, then resets to 0 once recording
 * ends.
 */
package app.export.session

import app.camera.session.RecordingState.ActiveRecording
import app.camera.session.SessionRecorder
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock

class ElapsedTimeUpdater(private val progressViewModel: SessionRecorder) {

    suspend fun run() {
        while (progressViewModel.recordingState.value is ActiveRecording) {
            val current = progressViewModel.recordingState.value
            // The state is read again because it may have changed since the loop condition was
            // checked.
            if (current is ActiveRecording) {
                progressViewModel.elapsedMs.value = Clock.System.now().toEpochMilliseconds() - current.startTime
            }
            delay(100) // Update every 100 ms
        }
        progressViewModel.elapsedMs.value = 0L
    }
}
