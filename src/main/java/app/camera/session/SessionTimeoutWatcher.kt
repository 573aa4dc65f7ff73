/*
 * Polls once per second while the recorder is in ActiveRecording, measuring wall-clock time since
 * startTimeMs against maxDurationSec. When the limit is reached, it logs a warning, sets
 * stopRequested, calls stopRecording and exits.
 */
package app.camera.session

import co.touchlab.kermit.Severity
import kotlinx.coroutines.delay

/**
 * Execution unit for enforcing training session timeout.
 * Monitors session duration and triggers auto-stop when timeout reached.
 */
internal class SessionTimeoutWatcher(private val controller: SessionRecorder) {
    suspend fun run() {
        val timeoutMs = controller.maxDurationSec * 1000L
        // The loop ends when the state leaves ActiveRecording, so a manual stop ends the watcher
        // within about one second. For example, maxDurationSec 600 gives a timeoutMs of 600000.
        while (controller.recordingState.value is RecordingState.ActiveRecording) {
            val elapsed = System.currentTimeMillis() - controller.startTimeMs
            if (elapsed >= timeoutMs) {
                val log = controller.logger
                if (log.config.minSeverity <= Severity.Warn)
                    log.log(
                        Severity.Warn, log.tag, null,
                        "Session timeout reached (${controller.maxDurationSec}s). Auto-stopping recording."
                    )
                controller.stopRequested = true
                controller.stopRecording()
                break
            }
            delay(1000L)
        }
    }
}
