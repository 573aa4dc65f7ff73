package app.export.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.session.RecordingState
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import app.timer.TimerConfig
import app.ui.compose.CalibrationState
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * ViewModel orchestrating the recording flow.
 *
 * Responsibilities:
 * - Drives the SessionRecorder that coordinates sensor + video capture
 * - Handles watch trigger starts:
 *   1. enable the camera preview
 *   2. wait for the camera to be ready, capped at 3000ms so a slow rebind
 *      cannot stall recording
 *   3. start recording on the SessionRecorder
 * - Prepares timed recordings with a countdown
 */
class RecordingViewModel(
    val sessionRecorder: SessionRecorder,
    val videoRecorder: VideoRecorder
) : ViewModel() {

    private val logger = Logger.withTag("RecordingViewModel")

    // Watch trigger state
    private var recordingJob: Job? = null
    /** Maximum recording duration in seconds */
    var recordingTimeoutSeconds: Int = 0

    // Timed recording state
    private var timedThreshold: Float = 0f
    private var pendingTimerConfig: TimerConfig? = null
    /** Collects the running drill's timer events ([collectTimerConfig]). */
    internal var previewJob: Job? = null

    // The drill's cues, bound by BindPlayerCallbacksJob: timer start, par warning, each of the
    // last ten seconds (given the seconds left), timer finished
    @JvmField var sessionSummary: (() -> Any?)? = null
    @JvmField var sessionHistory: (() -> Any?)? = null
    @JvmField var sessionCollector: ((Int) -> Any?)? = null
    @JvmField var latestSummary: (() -> Any?)? = null

    // Recording state from SessionRecorder
    val recordingState = sessionRecorder.recordingState

    private val _cameraPreviewEnabled = MutableStateFlow(false)
    val cameraPreviewEnabled = _cameraPreviewEnabled.asStateFlow()

    private val _recordingElapsedMs = MutableStateFlow(0L)
    val recordingElapsedMs = _recordingElapsedMs.asStateFlow()

    // Countdown state for timed recording
    internal val _countdownActive = MutableStateFlow(false)
    val countdownActive = _countdownActive.asStateFlow()

    val recordingElapsedTime = sessionRecorder.recordingElapsedTime

    // Gate that keeps a timed recording from starting before the timer pattern completes
    internal val _recordingAllowedByPattern = MutableStateFlow(false)
    val recordingAllowedByPattern = _recordingAllowedByPattern.asStateFlow()

    /**
     * Keeps the upstream alive for 5000ms after the last collector leaves, so a brief resubscribe
     * does not restart it. The value is false until the first state arrives.
     */
    val isRecording = recordingState
        .map { it is RecordingState.ActiveRecording }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // Video save status for UI feedback
    val videoSaveStatus = videoRecorder.videoSaveStatus

    // Video recording state
    val videoRecordingState = videoRecorder.isRecording

    // Track video failure events (for auto-continue warning)
    val videoFailedDuringRecording = sessionRecorder.videoFailedFlow

    // Events for UI notification
    private val _recordingEvents = MutableSharedFlow<RecordingEvent>(
        replay = 1,
        extraBufferCapacity = 5
    )
    val recordingEvents = _recordingEvents.asSharedFlow()

    init {
        MutableStateFlow<Any?>(null)

        // Mirror the session timer's elapsed time
        viewModelScope.launch {
            sessionRecorder.recordingElapsedTime.collect { _recordingElapsedMs.value = it }
        }

        // Surface camera preview readiness as a UI event
        viewModelScope.launch {
            videoRecorder.cameraReady.collect { ready ->
                if (ready) {
                    // Only true values are emitted. With replay = 1, a collector that subscribes
                    // late still gets the latest event. tryEmit never suspends and returns false
                    // if subscribers fall behind and the buffer is full.
                    _recordingEvents.tryEmit(RecordingEvent.CameraPreviewReady)
                }
            }
        }
    }

    /** Home's preview button: shows or hides the camera preview; a recording started next records video while it shows. */
    fun setCameraPreviewEnabled(enabled: Boolean) {
        logger.i { "setCameraPreviewEnabled: $enabled (was ${_cameraPreviewEnabled.value})" }
        _cameraPreviewEnabled.value = enabled
    }

    /**
     * Watch trigger start: enable the camera preview, then start recording once
     * the preview is ready, but never block recording on a stuck rebind. The wait
     * is capped at 3000ms; a warning is logged if it takes longer than 1000ms.
     *
     * @param includeVideo When false, skip the camera preview wait entirely and
     *   record sensor-only.
     */
    fun startWatchTrigger(
        threshold: Float,
        groupSessionId: String? = null,
        includeVideo: Boolean = true
    ) {
        // Cancels a start still pending from an earlier trigger, so two triggers in a row cannot
        // both reach startRecording. This applies to the sensor-only path below as well.
        recordingJob?.cancel()

        if (!includeVideo) {
            logger.i { "Watch trigger requested sensor-only (includeVideo=false) — skipping camera preview" }
            // The sensor-only start skips the wait and leaves the camera preview flag as it was,
            // so recording begins at once.
            startRecordingImmediate(threshold, groupSessionId, false)
            return
        }

        recordingJob = viewModelScope.launch {
            // Enable camera preview immediately
            logger.i { "setCameraPreviewEnabled: true (was ${_cameraPreviewEnabled.value})" }
            _cameraPreviewEnabled.value = true

            // Wait briefly for the camera preview, but never indefinitely.
            val previewStartMs = Clock.System.now().toEpochMilliseconds()

            // Warn if the preview takes longer than 1000ms
            val slowRebindJob = launch {
                delay(1000)
                logger.w { "Camera preview taking >1000ms, watch trigger waiting..." }
            }

            val previewReady = CalibrationState.awaitReadyWithin(videoRecorder.cameraReady, 3000L)

            // Stops the 1000ms warning once the wait ends, so a preview that is ready within one
            // second logs nothing.
            slowRebindJob.cancel()

            // Used only by the log line below.
            val elapsedMs = Clock.System.now().toEpochMilliseconds() - previewStartMs
            val finalPreviewReady = videoRecorder.cameraReady.value
            // A timed-out wait still records video if the camera reports ready now, because the
            // current binding is usable. Sensor-only fallback happens only when both checks are
            // false.
            val proceedWithVideo = previewReady || finalPreviewReady

            // Neither ready nor stable: record sensor-only to avoid a black video.
            val fallbackToSensor = !proceedWithVideo

            if (previewReady) {
                logger.i { "Camera preview ready in ${elapsedMs}ms — starting recording" }
            } else if (proceedWithVideo) {
                logger.i { "No preview rebind within 3000ms — recording on the current (stable) binding" }
            } else {
                logger.w {
                    "Camera preview not ready after 3000ms with no stable binding — falling back to sensor-only (avoids recording black video)"
                }
            }

            startRecordingImmediate(
                threshold, groupSessionId, proceedWithVideo, fallbackToSensor = fallbackToSensor
            )
        }
    }

    /**
     * Start recording immediately with the configured maximum recording duration.
     *
     * @param threshold Detection sensitivity threshold
     * @param groupSessionId Optional group session tag
     * @param includeVideo Whether to attempt camera video recording; defaults
     *   to whether the camera preview is enabled
     * @param fallbackToSensor When true, record sensor-only instead of camera video.
     */
    internal fun startRecordingImmediate(
        threshold: Float,
        groupSessionId: String? = null,
        includeVideo: Boolean = _cameraPreviewEnabled.value,
        fallbackToSensor: Boolean = false
    ) {
        logger.i {
            "startRecordingImmediate: threshold=$threshold, includeVideo=$includeVideo, " +
                "groupSessionId=$groupSessionId, timeout=${recordingTimeoutSeconds}s"
        }

        sessionRecorder.startRecording(
            wobbleLimit = threshold,
            isPhoneInitiated = includeVideo,
            groupSessionId = groupSessionId,
            maxDurationSec = recordingTimeoutSeconds,
            videoFailed = fallbackToSensor
        )
    }

    /**
     * Prepare a timed recording: stores the threshold and timer config, closes
     * the pattern gate and activates the countdown.
     *
     * @param threshold Detection sensitivity threshold
     * @param timerConfig Timer configuration for the countdown
     */
    fun startTimedCountdown(threshold: Float, timerConfig: TimerConfig) {
        timedThreshold = threshold
        pendingTimerConfig = timerConfig
        // Closes the pattern gate before the countdown becomes active, so a gate left open by an
        // earlier run cannot let this recording start early.
        _recordingAllowedByPattern.value = false
        _countdownActive.value = true
        logger.i { "Starting timed recording countdown: ${timerConfig.durationSeconds}s" }
    }

    /**
     * End of the 3-2-1 countdown: the pending timed recording starts with its timer config (the
     * start cue first when audio is on), its timer events collected until the next countdown.
     * The config is used once.
     */
    fun onCountdownComplete() {
        _countdownActive.value = false
        val timerConfig = pendingTimerConfig ?: return
        if (timerConfig.audioEnabled) sessionSummary?.invoke()
        previewJob?.cancel()
        previewJob = viewModelScope.launch { collectTimerConfig(this@RecordingViewModel, timerConfig) }
        sessionRecorder.startRecordingWithTimer(
            timedThreshold, timerConfig, _cameraPreviewEnabled.value, maxDurationSec = recordingTimeoutSeconds
        )
        pendingTimerConfig = null
    }

    /** Cancels the countdown: nothing is recorded and the pending config is dropped. */
    fun cancelCountdown() {
        _countdownActive.value = false
        previewJob?.cancel()
        previewJob = null
        pendingTimerConfig = null
        logger.i { "Recording countdown cancelled" }
    }

    /**
     * Stop an active recording and cancel the session recorder's in-flight work.
     */
    override fun onCleared() {
        super.onCleared()
        // stopRecording is called only when the state is Recording. Other states need no stop
        // here.
        if (sessionRecorder.recordingState.value is RecordingState.ActiveRecording) {
            sessionRecorder.stopRecording()
        }
        // Cancel any active recording coroutines within SessionRecorder's scope
        sessionRecorder.sessionScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        sessionRecorder.logger.d { "SessionRecorder released, in-flight coroutines cancelled" }
    }
}

/** One-off notices the recording UI shows. */
sealed class RecordingEvent {
    /** The camera preview is bound and ready to record. */
    data object CameraPreviewReady : RecordingEvent()
}
