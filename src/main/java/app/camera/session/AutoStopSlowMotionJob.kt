package app.camera.session

import co.touchlab.kermit.Severity
import kotlin.time.Clock
import kotlinx.coroutines.delay

/**
 * Execution unit for automatically stopping slow-motion clip after timeout.
 *
 * **Behavior:**
 * - Waits 10 seconds for user to stop manually
 * - If still active after timeout → Auto-stops clip
 * - Adds the captured clip to the clip list
 */
internal class AutoStopSlowMotionJob(
    private val monitor: SlowMotionClipManager,
    private val clipId: String
) {
    suspend fun run() {
        delay(10_000)  // 10 second timeout

        // Check if still active
        if (monitor.isSlowMotionActive.value && monitor.currentClip.value == clipId) {
            val log = monitor.logger
            if (log.config.minSeverity <= Severity.Info) {
                log.log(Severity.Info, log.tag, null,
                    "Auto-stopping slow-motion clip: $clipId")
            }

            // Stop capture and save clip
            val clipIdLocal = monitor.currentClip.value
            if (clipIdLocal != null) {
                val result = monitor.videoRecorder.stopRecording()

                // Only a successful capture adds a clip; a failure logs the result's exception
                // instead.
                result.getOrNull()?.let { clipPath ->
                    val capturedShotId = monitor.currentClipPath
                    // Both the duration and the start come from monitor.startTimestamp.
                    val durationMs = Clock.System.now().toEpochMilliseconds() - monitor.startTimestamp
                    val capturedFps = monitor.videoRecorder.targetFpsFlow.value

                    val clip = SlowMotionClip(
                        id = clipIdLocal,
                        filePath = clipPath,
                        shotId = capturedShotId,
                        startTimeMs = monitor.startTimestamp,
                        durationMs = durationMs,
                        fps = capturedFps
                    )

                    // A new list is assigned instead of mutating the old one, so readers of
                    // clips.value see the change.
                    monitor.clips.value = monitor.clips.value + clip

                    if (log.config.minSeverity <= Severity.Info) {
                        log.log(Severity.Info, log.tag, null,
                            "Slow-motion clip saved: $clipPath (${durationMs}ms at ${capturedFps}fps)")
                    }
                } ?: run {
                    if (log.config.minSeverity <= Severity.Error) {
                        log.log(Severity.Error, log.tag, null,
                            "Failed to save slow-motion clip: ${result.exceptionOrNull()}")
                    }
                }

                // The active state is reset whether or not the capture succeeded.
                monitor.isSlowMotionActive.value = false
                monitor.currentClip.value = null
                monitor.currentClipPath = null
            }
        }
    }
}
