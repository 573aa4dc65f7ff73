/*
 * Starts a recording session by saving a new session row, starting video and launching stability
 * collection, elapsed-time updates and a timeout watcher in the recorder's session scope. It then
 * publishes an active recording state. The steps run in a fixed order, so a failed insert stops
 * everything after it. Any exception raised during this setup is logged and replaces the recording
 * state with an error.
 */
package app.camera.session

import app.camera.session.RecordingState.ActiveRecording
import app.camera.session.RecordingState.SensorStorageError
import app.device.DeviceInfo2
import app.export.session.ElapsedTimeUpdater
import app.result.Failure
import co.touchlab.kermit.Severity
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun StartRecordingCoroutine(
    recorder: SessionRecorder,
    sessionId: String,
    sampleRateHz: Float,
    deviceId: String?,
    enableVideo: Boolean
) {
    try {
        // Captured first, so the session keeps the orientation the device had when recording
        // began.
        recorder.startOrientation = recorder.orientationProvider()
        val sessionEntity = TrainingSessionEntity(
            id = sessionId,
            startTime = recorder.startTimeMs,
            endTime = null, videoPath = null, averageWobbleMoa = null, maxWobbleMoa = null, timeInThresholdPercent = null, notes = null, stabilityAlgorithm = null,
            thresholdMoa = sampleRateHz,
            groupSessionId = deviceId,
            sourceDevice = "PHONE",
            appVersion = DeviceInfo2.appVersion
        )
        val insertResult = recorder.sessionRepository.insertSession(sessionEntity)
        // Rethrowing sends a failed insert to the catch block, so no video or coroutine starts for
        // a session without a saved row.
        if (insertResult is Failure) {
            throw insertResult.exception
        }
        recorder.startVideo(sessionId, enableVideo)
        // Wraps the start time in a mutable holder that is shared with the stability routine
        // instead of a plain copied value.
        val sessionStartRef = Ref.LongRef()
        sessionStartRef.element = recorder.startTimeMs
        recorder.stabilityJob = recorder.sessionScope.launch {
            StabilityCollectionRoutine(
                recorder,
                sessionId,
                false,
                sessionStartRef
            ).run(this)
        }
        // The video flag is read after startVideo, so it shows whether video actually started
        // rather than what enableVideo asked for.
        val activeRecording = ActiveRecording(
            sessionId,
            recorder.startTimeMs,
            null,
            videoEnabled = recorder.videoRecordingStarted
        )
        recorder.recordingState.value = activeRecording
        recorder.sessionScope.launch { ElapsedTimeUpdater(recorder).run() }
        val existingPendingJob = recorder.pendingJob
        // Cancelling any earlier watcher keeps a single timeout job running per recorder.
        if (existingPendingJob != null) {
            existingPendingJob.cancel()
        }
        // Restart the watcher that ends the recording once its time runs out
        recorder.pendingJob = recorder.sessionScope.launch {
            SessionTimeoutWatcher(recorder).run()
        }
        val startLogger = recorder.logger
        val startTag = startLogger.tag
        val startLevel = Severity.Info
        // Logs only when Info is at or above the configured minimum severity, which skips building
        // the message otherwise.
        if (startLogger.config.minSeverity.compareTo(startLevel) <= 0) {
            val timeoutSeconds = recorder.maxDurationSec
            val videoRecording = recorder.videoRecordingStarted
            startLogger.log(
                startLevel,
                startTag,
                null,
                "Recording started: sessionId=" + sessionId + ", video=" + videoRecording + ", timeout=" + timeoutSeconds + "s"
            )
        }
    } catch (e: Exception) {
        // Only the setup above lands here, because failures inside the launched coroutines happen
        // later in those coroutines.
        val failLogger = recorder.logger
        val failTag = failLogger.tag
        val failLevel = Severity.Error
        if (failLogger.config.minSeverity.compareTo(failLevel) <= 0) {
            failLogger.log(failLevel, failTag, e, "Failed to start recording")
        }
        val errorMessage = "Failed to start recording: ${e.message}"
        recorder.recordingState.value = SensorStorageError(errorMessage)
    }
}
