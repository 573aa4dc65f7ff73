package app.camera.session

/** State of the [SessionRecorder]'s one recording session, as its flow publishes it. */
sealed class RecordingState {
    data object Idle : RecordingState()

    /** A start was asked for; the session row, video and sensor collection are being set up. */
    data object IdleRecording : RecordingState()

    /**
     * A running recording. [timerDurationSeconds] is set for a timed drill; [sampleCount] and
     * [shotCount] follow the samples and shots recorded so far.
     */
    data class ActiveRecording(
        val sessionId: String,
        val startTime: Long,
        val timerDurationSeconds: Int?,
        val videoEnabled: Boolean = false,
        val targetFps: Int = 30,
        val audioEnabled: Boolean = false,
        val sampleCount: Int = 0,
        val shotCount: Int = 0,
    ) : RecordingState()

    data object StoppingRecording : RecordingState()

    /** Starting, storing or stopping failed; [message] says what failed. */
    data class SensorStorageError(val message: String) : RecordingState()
}

/** When the slow-motion clip setting starts a clip: stored by ordinal. */
enum class RecordingStatus {
    CONTINUOUS,
    SHOT_DETECTED,
}
