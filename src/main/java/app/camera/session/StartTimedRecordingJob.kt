/*
 * Starts a timed training recording in this order: save the session, start video, then launch the
 * stability collector, match timer, session routine, elapsed-time updater and timeout watcher in
 * the controller's sessionScope. The ActiveRecording state is published only after the session
 * routine has been launched. Any exception is logged and turns the state into SensorStorageError.
 */
package app.camera.session

import co.touchlab.kermit.Severity
import app.export.session.ElapsedTimeUpdater
import app.timer.TimerConfig
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Execution unit for starting a timed recording.
 *
 * @property sessionId New training session ID
 * @property request Timer configuration
 * @property outputPath Path for the video file
 */
internal class StartTimedRecordingJob(
    private val controller: SessionRecorder,
    private val sessionId: String,
    private val fps: Float,
    private val request: TimerConfig,
    private val outputPath: String?,
    private val withVideo: Boolean,
) {
    suspend fun run() {
        try {
            controller.saveTrainingSession(sessionId, fps, request, outputPath)
            controller.startVideo(sessionId, withVideo)

            // The start time is copied once into a LongRef for the stability routine, so the
            // routine holds its own mutable value rather than reading controller.startTimeMs.
            val start = controller.startTimeMs
            controller.stabilityJob = controller.sessionScope.launch {
                StabilityCollectionRoutine(controller, sessionId, true, Ref.LongRef().apply { element = start }).run(this)
            }
            controller.matchTimer.start(request)
            controller.sessionJob = controller.sessionScope.launch { RecordingSessionRoutine(controller).run() }

            // videoRecordingStarted is read here, after startVideo has run.
            controller.recordingState.value = RecordingState.ActiveRecording(sessionId, controller.startTimeMs, request.durationSeconds, controller.videoRecordingStarted)
            controller.sessionScope.launch { ElapsedTimeUpdater(controller).run() }
            // Any earlier pendingJob is cancelled before it is replaced, so the field references
            // only the newest timeout watcher.
            controller.pendingJob?.cancel()
            controller.pendingJob = controller.sessionScope.launch { SessionTimeoutWatcher(controller).run() }

            val log = controller.logger
            if (log.config.minSeverity <= Severity.Info)
                log.log(
                    Severity.Info, log.tag, null,
                    "Timed recording started: sessionId=$sessionId, duration=${request.durationSeconds}s, timeout=${controller.maxDurationSec}s, video=${controller.videoRecordingStarted}"
                )
        } catch (e: Exception) {
            val log = controller.logger
            if (log.config.minSeverity <= Severity.Error)
                log.log(Severity.Error, log.tag, e, "Failed to start timed recording")
            // e.message may be null, in which case the state text ends in "null".
            controller.recordingState.value = RecordingState.SensorStorageError("Failed to start timed recording: ${e.message}")
        }
    }
}
