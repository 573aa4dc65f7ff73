package app.camera.session

import app.player.LogLevel2
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun StartRecordingCoroutine(
    recorder: SessionRecorder,
    sessionId: String,
    sampleRateHz: Float,
    deviceId: String,
    enableVideo: Boolean
) {
    try {
        recorder.startOrientation = recorder.orientationProvider()
        val sessionEntity = TrainingSessionEntity(
            id = sessionId,
            startTimeMs = recorder.startTimeMs,
            samplingRateHz = sampleRateHz,
            deviceId = deviceId,
            position = "PHONE",
            platform = DeviceInfo2.getPlatform()
        )
        // A failed insert is rethrown so the catch below reports it, and no video, jobs or active
        // state start without a stored session row.
        val insertResult = recorder.sessionRepository.insertSession(sessionEntity)
        if (insertResult is Failure) {
            throw insertResult.exception
        }
        recorder.startVideo(sessionId, enableVideo)
        // Start time is passed to the stability routine in a shared holder rather than as a plain
        // value; it begins equal to startTimeMs.
        val sessionStartRef = Ref.ObjectRef<Long>()
        sessionStartRef.element = recorder.startTimeMs
        recorder.stabilityJob = recorder.sessionScope.launch(
            block = StabilityCollectionRoutine(
                recorder,
                sessionId,
                false,
                sessionStartRef
            )
        )
        val activeRecording = ActiveRecording(
            sessionId,
            recorder.startTimeMs,
            null
        )
        recorder.recordingState.value = activeRecording
        // Cancel any earlier watcher first, so only one timeout runs per recording.
        val existingPendingJob = recorder.pendingJob
        if (existingPendingJob != null) {
            existingPendingJob.cancel(null)
        }
        // Restart the watcher that ends the recording once its time runs out
        recorder.pendingJob = recorder.sessionScope.launch(
            block = SessionTimeoutWatcher(recorder)
        )
        val startLogger = recorder.logger
        val startTag = startLogger.tag
        val startLevel = LogLevel2.Info
        // Compare the level before building the message, so the string is never concatenated when
        // Info is filtered out.
        if (startLogger.getConfig().level.compareTo(startLevel) <= 0) {
            val timeoutSeconds = recorder.maxDurationSec
            val videoRecording = recorder.videoStarted
            startLogger.log(
                startLevel,
                startTag,
                "Recording started: sessionId=" + sessionId + ", video=" + videoRecording + ", timeout=" + timeoutSeconds + "s",
                null
            )
        }
    } catch (e: Exception) {
        val failLogger = recorder.logger
        val failTag = failLogger.tag
        val failLevel = LogLevel2.Error
        if (failLogger.getConfig().level.compareTo(failLevel) <= 0) {
            failLogger.log(failLevel, failTag, "Failed to start recording", e)
        }
        val errorMessage = "Failed to start recording: ${e.message}"
        recorder.recordingState.value = SensorStorageError(errorMessage)
    }
}
