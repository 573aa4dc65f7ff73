/*
 * Runs one training-recording session at a time: the start methods reset shared buffers and
 * detector state, then launch a start job on the recorder's own coroutine scope, and stopRecording
 * launches a stop job on the same scope. While a session runs, the recorder holds mutable
 * per-session state such as samples, detected shots and pattern events, along with StateFlows that
 * observers read. The suspend helpers write that state to the session repository when a session is
 * saved or ends. Video is optional: startVideo and stopVideo track whether a clip really ran, and
 * whether its path may be kept, through videoRecordingStarted, videoRecordingPath and the
 * video-failed flag.
 */
package app.camera.session

import app.device.DeviceInfo2
import app.motion.CadenceDetector
import app.motion.MutableStressMoaResult
import app.motion.StressMoaResult
import app.motion.TurnDetector
import app.postshot.ShotAnalyzer
import app.postshot.followThroughSettings
import app.postshot.recoverySettings
import app.postshot.ShotAnalyzerSettings
import app.postshot.ShotUpdate
import app.result.Failure
import app.result.Success
import app.shot.ShotDetector
import app.shot.ShotSensitivity
import app.task.dispatch.PatternStats
import app.timer.MatchTimer
import app.timer.TimerConfig
import app.training2.SessionRepositoryImpl
import app.wobble.RingBuffer
import app.wobble.WobbleStats
import co.touchlab.kermit.Logger
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.StabilityReading
import com.galvotix.sensorkit.core.Quaternion
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sensor.offset.SessionClockState

/**
 * Collaborators come in already built; the function parameters are read again on each use, so the
 * fps, directory, clock and orientation values reflect the moment of the call rather than
 * construction time.
 */
class SessionRecorder(
    internal val sessionRepository: SessionRepositoryImpl,
    internal val sensorKit: SensorKit,
    internal val videoRecorder: IVideoRecorder,
    private val videosDirectory: () -> Any?,
    internal val shotDetector: ShotDetector,
    internal val breathingDetector: CadenceDetector,
    internal val driftDetector: TurnDetector,
    internal val matchTimer: MatchTimer,
    internal val stressMoaStats: MutableStressMoaResult,
    private val fpsProvider: () -> Int,
    internal val clockProvider: () -> Int,
    internal val orientationProvider: () -> Quaternion?,
) {
    internal val logger = Logger.withTag("SessionRecorder")

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     * Uncaught exceptions go to the handler built with this recorder, which receives the recorder
     * while the rest of its fields are still being initialised.
     */
    internal val sessionScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + RecorderExceptionHandler(this),
    )

    /**
     * The clip manager shares sessionScope, so its coroutines run and fail under the same
     * supervisor and exception handler as the start and stop jobs.
     */
    internal val videoController = SlowMotionClipManager(videoRecorder, videosDirectory, sessionScope)

    /**
     * The start methods' only guard against a double start is a check for ActiveRecording in this
     * flow.
     */
    private val _recordingState = MutableStateFlow<RecordingState>(RecordingState.Idle)
    val recordingStateFlow: StateFlow<RecordingState> = _recordingState.asStateFlow()
    internal val recordingState get() = _recordingState

    internal val _liveStablePercent = MutableStateFlow(0f)
    val liveStablePercent: StateFlow<Float> = _liveStablePercent.asStateFlow()

    internal val _lastReading = MutableStateFlow<StabilityReading?>(null)
    val lastReadingFlow: StateFlow<StabilityReading?> = _lastReading.asStateFlow()

    internal val _lastShotUpdate = MutableStateFlow<ShotUpdate?>(null)
    val lastShotUpdateFlow: StateFlow<ShotUpdate?> = _lastShotUpdate.asStateFlow()

    internal val liveWobble = MutableStateFlow<LiveWobble?>(null)
    val liveWobbleFlow: StateFlow<LiveWobble?> = liveWobble.asStateFlow()

    /** Milliseconds since the running recording started; 0 while none runs. */
    internal val elapsedMs = MutableStateFlow(0L)
    val recordingElapsedTime: StateFlow<Long> = elapsedMs.asStateFlow()

    internal var sessionId: String? = null
    internal var startTimeMs: Long = 0L
    /**
     * Holds a placeholder until a start method overwrites it with the caller's limit.
     */
    internal var wobbleLimit: Float = 5.0f
    internal var startOrientation: Quaternion? = null
    /**
     * Both start methods rewrite this. A value of 0 or less becomes 900, and anything above 900 is
     * capped at 900.
     */
    internal var maxDurationSec: Int = 900
    /**
     * Buffers sensor rows until flushSensorSamples stores them. A failed flush leaves them here,
     * so the next flush retries them together with newer rows.
     */
    internal val samples = ArrayList<SensorSampleEntity>()
    internal val timeBase = RecordingSessionClock()

    internal var stabilityJob: Job? = null
    internal var timerCompleted = false

    internal val shotWindow = RingBuffer(50, 50)
    internal val shotTail = RingBuffer(0, 0)
    internal var shotCountValue = 0
    /**
     * Marked volatile because session work runs on Dispatchers.Default, so another thread may read
     * it.
     */
    @Volatile
    internal var wobbleLimitReached = false
    internal val detectedShots = ArrayList<ShotEntity>()
    /**
     * A var so that resetSession can swap in a fresh analyzer built from the detector's current
     * config each session.
     */
    internal var shotAnalyzer = ShotAnalyzer(
        ShotAnalyzerSettings(shotDetector.config.recoverySettings),
        shotDetector.config.followThroughSettings,
    )

    internal var sampleCount = 0

    internal val breathingSamples = ArrayDeque<CantSample>()
    internal val driftSamples = ArrayDeque<PitchSample>()
    internal val pendingEvents = mutableListOf<PatternEventEntity>()
    internal var breathingEvent: PatternEventEntity? = null
    internal var driftEvent: PatternEventEntity? = null

    internal val patternStats = PatternStats()

    val timerState = matchTimer.state
    val timerEvents = matchTimer.events

    internal val _flushInProgress = MutableStateFlow(false)
    val flushInProgressFlow: StateFlow<Boolean> = _flushInProgress.asStateFlow()
    private val _videoFailed = MutableStateFlow(false)
    val videoFailedFlow: StateFlow<Boolean> = _videoFailed.asStateFlow()

    internal var videoRecordingStarted = false
    private var videoRecordingPath: String? = null

    /**
     * Cleared to null by resetSession, so each session starts with no previous shot time.
     */
    internal var lastShotTimeNs: Long? = null

    /**
     * The shot filter in saveDetectedShots measures its end window back from this value.
     */
    internal var lastSampleTimeNs: Long = 0L

    internal var pendingJob: Job? = null

    internal var stopRequested = false

    internal var sessionJob: Job? = null

    /**
     * Nothing happens for a null update or an unknown shot number, and in those cases
     * _lastShotUpdate is not changed. If several shots share a number, indexOfLast picks the
     * newest one. Only the three post-shot fields are replaced in the stored copy.
     */
    fun recordShotUpdate(update: ShotUpdate?) {
        if (update == null) return
        val index = detectedShots.indexOfLast { it.shotNumber == update.shotNumber }
        if (index < 0) return
        _lastShotUpdate.value = update

        val existing = detectedShots[index]
        detectedShots[index] = existing.copy(
            recoveryTimeMs = update.recovery.recoveryTimeMs,
            settleOffsetMil = update.recovery.settleOffsetMil,
            followThroughMs = update.followThroughMs,
        )
        logger.d {
            "Shot #${update.shotNumber} post-shot: recoveryMs=${update.recovery.recoveryTimeMs}, settleOffsetMil=${update.recovery.settleOffsetMil}, followThroughMs=${update.followThroughMs}"
        }
    }

    /**
     * Clears per-session buffers and detector state. It does not touch timerCompleted,
     * stopRequested, _videoFailed, _recordingState or stressMoaStats; the start methods set
     * those themselves.
     */
    fun resetSession() {
        shotWindow.clear()
        shotTail.clear()
        samples.clear()
        _liveStablePercent.value = 0f
        _lastReading.value = null
        _lastShotUpdate.value = null
        shotCountValue = 0
        wobbleLimitReached = false
        // Clears the detector and its last peak, so a spike left from the previous session cannot
        // count as a shot in this one.
        shotDetector.detector.reset()
        shotDetector.lastPeak = 0f
        detectedShots.clear()
        shotAnalyzer = ShotAnalyzer(
            ShotAnalyzerSettings(shotDetector.config.recoverySettings),
            shotDetector.config.followThroughSettings,
        )
        breathingSamples.clear()
        driftSamples.clear()
        sampleCount = 0
        logger.i {
            val sensitivity = shotDetector.config.sensitivity
            // With sensitivity OFF, the log reports Float.MAX_VALUE in place of the real
            // threshold; only the log text is affected.
            val threshold = if (sensitivity == ShotSensitivity.OFF) Float.MAX_VALUE
                else shotDetector.detector.effectiveThreshold
            "Shot detection config: sensitivity=${sensitivity.label}, threshold=${threshold}m/s², calibrated=${shotDetector.detector.isCalibrated}"
        }
        breathingDetector.reset()
        driftDetector.reset()
        pendingEvents.clear()
        breathingEvent = null
        driftEvent = null
        // The video flags are reset here, but _videoFailed is left alone, because each start
        // method sets it.
        videoRecordingStarted = false
        videoRecordingPath = null
        patternStats.reset()
        lastShotTimeNs = null
        lastSampleTimeNs = 0L
        _flushInProgress.value = false
    }

    fun stopRecording() {
        // Works only from ActiveRecording. The state moves to StoppingRecording at once, before
        // the job is launched, so a second call made before the job finishes logs a warning and
        // returns.
        val state = _recordingState.value as? RecordingState.ActiveRecording ?: run {
            logger.w { "Not currently recording" }
            return
        }
        // videoEnabled is read before the state is replaced, because StoppingRecording no longer
        // carries it.
        val hadVideo = state.videoEnabled
        _recordingState.value = RecordingState.StoppingRecording

        sessionScope.launch { StopRecordingJob(this@SessionRecorder, hadVideo).run() }
    }

    /**
     * Each event still open is closed at endTimeMs and queued. For example, a breathing event
     * started at 1000 and closed at 4000 gets durationMs 3000. The open reference is then nulled
     * so that the event is not closed twice.
     */
    internal suspend fun savePatternEvents(endTimeMs: Long) {

        breathingEvent?.let { event ->
            pendingEvents.add(event.copy(
                endTimeMs = endTimeMs,
                durationMs = endTimeMs - event.startTimeMs,
            ))
            breathingEvent = null
        }
        driftEvent?.let { event ->
            pendingEvents.add(event.copy(
                endTimeMs = endTimeMs,
                durationMs = endTimeMs - event.startTimeMs,
            ))
            driftEvent = null
        }

        if (pendingEvents.isEmpty()) return

        // The repository receives a copy of the list taken at this point, not the live list.
        val eventsToSave = pendingEvents.toList()
        sessionRepository.insertPatternEvents(eventsToSave)
        // The counts match exactly the "BREATHING" and "DRIFT" pattern types; events of any other
        // type count only toward the total.
        val breathingCount = pendingEvents.count { it.patternType == "BREATHING" }
        val driftCount = pendingEvents.count { it.patternType == "DRIFT" }
        logger.i { "Saved ${pendingEvents.size} pattern events: $breathingCount breathing, $driftCount drift" }
    }

    internal suspend fun flushSensorSamples() {
        // With no samples there is no repository call, and the state stays as it is.
        if (samples.isEmpty()) return
        val samplesToSave = samples.toList()
        when (val result = sessionRepository.insertSensorSamples(samplesToSave)) {
            is Success -> samples.clear()
            is Failure -> {
                logger.e { "Failed to flush samples: ${result.exception.message}" }
                // A failed write does not throw. It replaces the recording state with
                // SensorStorageError, which observers of recordingStateFlow will see.
                _recordingState.value = RecordingState.SensorStorageError(
                    "Storage error: Unable to save sensor data. Recording may be incomplete.",
                )
            }
        }
    }

    internal suspend fun saveTrainingSession(
        id: String,
        finalWobbleLimit: Float,
        config: TimerConfig,
        targetId: String?,
    ) {
        // The orientation at save time is stored as the start orientation; the provider may return
        // null.
        startOrientation = orientationProvider.invoke()
        // The row is written at start with every end-of-session field null, and the session is
        // always marked timed and phone-sourced.
        val session = TrainingSessionEntity(
            id = id,
            startTime = startTimeMs,
            endTime = null, videoPath = null, averageWobbleMoa = null, maxWobbleMoa = null, timeInThresholdPercent = null, notes = null, stabilityAlgorithm = null,
            thresholdMoa = finalWobbleLimit,
            isTimedSession = true,
            timerDurationSeconds = config.durationSeconds,
            timerPresetName = config.preset.name,
            groupSessionId = targetId,
            sourceDevice = "PHONE",
            appVersion = DeviceInfo2.appVersion,
        )
        val result = sessionRepository.insertSession(session)
        // An insert failure is rethrown here, so the caller's coroutine fails and the scope's
        // exception handler sees the error.
        if (result is Failure) {
            throw result.exception
        }
    }

    internal fun logRecordingStopped(
        stats: WobbleStats,
        avgWobble: Float,
        timeInThreshold: Float,
        videoPath: String?,
        hadVideo: Boolean,
        stoppedByTimeout: Boolean,
        stress: StressMoaResult?,
    ) {
        // The suffix names timerCompleted only for video sessions. Without video it names
        // stoppedByTimeout when that is true, and otherwise adds nothing.
        logger.i {
            "Recording stopped: samples=${stats.sampleCount}, avgWobble=$avgWobble, maxWobble=${stats.maxWobble}, timeInThreshold=$timeInThreshold%, videoPath=$videoPath" +
                if (hadVideo) ", timerCompleted=$timerCompleted" else if (stoppedByTimeout) ", stoppedByTimeout=true" else ""
        }
        if (stress != null) {
            logger.i { "Stress MOA: avg=${stress.stressAverageMoa}, peak=${stress.stressPeakMoa}, ratio=${stress.stressRatio}" }
        }
    }

    internal suspend fun saveDetectedShots() {
        // Shots inside the last half second before the final sample are dropped
        val filtered = detectedShots.filter { shot ->
            val nsSinceEnd = lastSampleTimeNs - shot.timestampNs
            // The range check gives an example. If the last sample is at 10_000_000_000 ns, a shot
            // at 9_700_000_000 is 300 ms before the end and is dropped. A shot at 9_400_000_000 is
            // 600 ms before the end and is kept. A shot stamped after the last sample gives a
            // negative gap, which falls outside the range, so it is kept.
            nsSinceEnd !in 0 until 500_000_000L
        }
        if (filtered.isEmpty()) return

        val shotsToSave = filtered.toList()
        sessionRepository.insertShots(shotsToSave)
        logger.i { "Saved ${filtered.size} detected shots (${detectedShots.size - filtered.size} trimmed in end window)" }
    }

    /**
     * When hasVideo is false, this only reads the fps. A failed start does not throw; it raises
     * the video-failed flag, and the session goes on without video.
     */
    internal fun startVideo(id: String, hasVideo: Boolean) {
        val fps = fpsProvider.invoke()

        if (hasVideo) {
            // The path uses the provider's value in its string form together with the session id,
            // so each session gets its own file name.
            val videoFile = "${videosDirectory.invoke()}/session_${id}.mp4"
            val videoResult = videoRecorder.startRecording(
                fps = fps,
                outputPath = videoFile,
            )
            if (videoResult.isFailure) {
                logger.w { "Video recording failed to start: ${videoResult.exceptionOrNull()}" }
                _videoFailed.value = true
            } else {
                videoRecordingStarted = true
                videoRecordingPath = videoFile
                // The log shows both the fps the recorder reports and the fps that was requested,
                // since the two can differ.
                logger.i { "Video recording started at ${videoRecorder.targetFpsFlow.value} fps (requested: $fps), path: $videoFile" }
            }
        }
    }

    internal fun stopVideo(): String? {
        // The recorder's state is read before stopRecording is called, because stopping would
        // otherwise hide whether the recorder had already died on its own.
        val recorderWasActive = videoRecorder.isRecording.value

        if (videoRecordingStarted && videoRecordingPath != null) {
            // Errors from stopRecording are logged and swallowed, so the local flags are cleared
            // in every case.
            try {
                videoRecorder.stopRecording()
                logger.i { "Video recording stopped successfully, path: $videoRecordingPath" }
            } catch (e: Exception) {
                logger.w { "Error stopping video (may already be stopped): ${e.message}" }
            }
            videoRecordingStarted = false
            val savedVideoPath = videoRecordingPath
            videoRecordingPath = null
            // The path is returned only if the recorder was still running. Otherwise the clip is
            // treated as lost, no path is kept, and the video-failed flag is raised.
            if (recorderWasActive) {
                return savedVideoPath
            }
            logger.w { "Video recording was killed before session stop — not persisting videoPath" }
            _videoFailed.value = true
        } else {
            logger.d { "No video recording to stop (videoRecordingStarted=${videoRecordingStarted})" }
        }
        return null
    }

    @OptIn(ExperimentalTime::class)
    fun startRecording(
        wobbleLimit: Float,
        isPhoneInitiated: Boolean,
        groupSessionId: String?,
        maxDurationSec: Int = 0,
        videoFailed: Boolean = false,
    ) {
        // Only ActiveRecording blocks a new start. The state then becomes IdleRecording at once,
        // before any of the launched work runs.
        if (_recordingState.value is RecordingState.ActiveRecording) {
            logger.w { "Already recording" }
            return
        }

        _recordingState.value = RecordingState.IdleRecording

        val id = UUID.randomUUID().toString()
        sessionId = id
        this.wobbleLimit = wobbleLimit
        startTimeMs = Clock.System.now().toEpochMilliseconds()
        // The clock base is set from the same startTimeMs before resetSession, so every time the
        // session records uses one origin.
        timeBase.state = SessionClockState(startTimeMs, null, 0L)
        resetSession()

        stopRequested = false
        // The caller chooses the video-failed flag here, whereas the timer variant always clears
        // it.
        _videoFailed.value = videoFailed
        // For example, 0 or a negative value gives 900, 1200 gives 900, and 300 gives 300.
        this.maxDurationSec = if (maxDurationSec > 0) minOf(maxDurationSec, 900) else 900

        // The frame rate is fixed at start; updateRecordingOptions changes only the recording
        // state, not the clip manager.
        videoController.targetFrameRate = fpsProvider.invoke()
        videoController.clips.value = emptyList()

        sessionScope.launch { StartRecordingCoroutine(this@SessionRecorder, id, wobbleLimit, groupSessionId, isPhoneInitiated) }
    }

    /**
     * Unlike startRecording, this also resets timerCompleted and stressMoaStats, and always
     * clears the video-failed flag.
     */
    @OptIn(ExperimentalTime::class)
    fun startRecordingWithTimer(
        wobbleLimit: Float,
        timerConfig: TimerConfig,
        isPhoneInitiated: Boolean,
        groupSessionId: String? = null,
        maxDurationSec: Int = 0,
    ) {
        if (_recordingState.value is RecordingState.ActiveRecording) {
            logger.w { "Already recording" }
            return
        }

        _recordingState.value = RecordingState.IdleRecording

        val id = UUID.randomUUID().toString()
        sessionId = id
        this.wobbleLimit = wobbleLimit
        startTimeMs = Clock.System.now().toEpochMilliseconds()
        timeBase.state = SessionClockState(startTimeMs, null, 0L)
        // The timer variant clears this before resetSession because resetSession leaves it
        // untouched.
        timerCompleted = false

        resetSession()

        stressMoaStats.reset()
        stopRequested = false
        _videoFailed.value = false
        this.maxDurationSec = if (maxDurationSec > 0) minOf(maxDurationSec, 900) else 900

        videoController.targetFrameRate = fpsProvider.invoke()
        videoController.clips.value = emptyList()

        // The launched job receives the timer config, which the plain startRecording path never
        // passes on.
        sessionScope.launch { StartTimedRecordingJob(this@SessionRecorder, id, wobbleLimit, timerConfig, groupSessionId, isPhoneInitiated).run() }
    }

    fun updateRecordingOptions(
        targetFps: Int? = null,
        audioEnabled: Boolean? = null,
    ) {
        val currentState = _recordingState.value
        // Only an active session with video can change its options. Null arguments keep the
        // current values; for example, passing targetFps = 60 alone leaves audioEnabled as it is.
        if (currentState is RecordingState.ActiveRecording && currentState.videoEnabled) {
            _recordingState.value = currentState.copy(
                targetFps = targetFps ?: currentState.targetFps,
                audioEnabled = audioEnabled ?: currentState.audioEnabled,
            )
        }
    }

    private companion object
}
