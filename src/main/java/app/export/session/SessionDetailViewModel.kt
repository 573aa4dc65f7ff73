/*
 * Drives the detail screen for one stored training session. On creation it checks the id, loads
 * the session, borrows a video path from a group member if the session has none, loads the
 * group-linked shots and heart-rate samples, and counts pattern events. It then keeps collecting
 * the repository's shot, heart-rate and sensor-sample flows, publishing a Success state on each
 * emission. Playback controls update a PlaybackState flow, and each seek finds the nearest sensor
 * sample on sampleTimeline and publishes it as CurrentSensorData. Exports and notes or tags saves
 * go to helper classes that receive this ViewModel and a Success state, and these saves run one at
 * a time under a mutex.
 */
package app.export.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import app.export.ExportContext
import app.export.TimestampResolver
import app.export.VideoExporter
import app.training2.SessionRepositoryImpl
import app.sensor.PreferencesSettings
import app.sensor.MountingContract

/**
 * Session detail ViewModel with playback state, sensor data, and pattern detection.
 */
class SessionDetailViewModel(
    val sessionId: String,
    internal val sessionRepository: SessionRepositoryImpl,
    settingsDataSource: MountingContract,
    private val clock: ExportContext,
    private val videoPlayer: VideoExporter,
) : ViewModel() {

    /**
     * Every log call below checks minSeverity before calling processLog, so each message string is
     * built only when that severity is enabled.
     */
    internal val logger = Logger(Logger.config, "SessionDetailViewModel")

    // Settings
    val unitIsMOA: StateFlow<Boolean> = MutableStateFlow(
        (settingsDataSource as PreferencesSettings).settings.prefs.getBoolean("unit_is_moa", true),
    ).asStateFlow()

    /**
     * Starts at Idle; exportVideo sets ErrorResult itself when the session is not loaded or has no
     * video, and otherwise hands the work to an exporter helper.
     */
    private val _videoState = MutableStateFlow<VideoState>(VideoState.Idle)
    val videoState: MutableStateFlow<VideoState> = _videoState

    private val _exportState = MutableStateFlow<ExportState>(ExportState.Idle)
    val exportState: MutableStateFlow<ExportState> = _exportState

    /**
     * Starts as Loading and becomes Error for a malformed or unknown id, or Success on each
     * combined emission; the export and save entry points act only while it holds Success.
     */
    internal val _uiState = MutableStateFlow<SessionDetailUiState>(SessionDetailUiState.Loading)
    val uiState: StateFlow<SessionDetailUiState> = _uiState.asStateFlow()

    // Playback state
    private val _playbackState = MutableStateFlow(
        PlaybackState(isPlaying = false, currentTime = 0L, duration = 0L, playbackSpeed = 1.0f),
    )
    val playbackState: StateFlow<PlaybackState> = _playbackState.asStateFlow()

    // Current sensor data at playback time
    private val _currentSensorData = MutableStateFlow(
        CurrentSensorData(wobbleMoa = 0f, roll = RollRadians(0f), pitch = PitchRadians(0f), yaw = YawRadians(0f), isWithinThreshold = true, isInArtifactWindow = false),
    )
    val currentSensorData: StateFlow<CurrentSensorData> = _currentSensorData.asStateFlow()

    // Sensor samples for time-based lookup
    private val _sensorSamples = MutableStateFlow<List<SensorSampleEntity>>(emptyList())
    val sensorSamples: StateFlow<List<SensorSampleEntity>> = _sensorSamples.asStateFlow()

    private val _shots = MutableStateFlow<List<ShotEntity>>(emptyList())
    val shots: StateFlow<List<ShotEntity>> = _shots.asStateFlow()

    // Pattern events (breathing/drift)
    private val _patternEvents = MutableStateFlow<List<PatternEventEntity>>(emptyList())
    val patternEvents: StateFlow<List<PatternEventEntity>> = _patternEvents.asStateFlow()

    /**
     * Replaced on every emission from the observed heart-rate flow.
     */
    internal val _heartRateSamples = MutableStateFlow<List<HeartRateSampleEntity>>(emptyList())

    // Seek target
    private val _seekTarget = MutableStateFlow<Long?>(null)
    val seekTarget: StateFlow<Long?> = _seekTarget.asStateFlow()

    /**
     * Starts at ScaleMode.CAPPED; nothing in this class assigns it afterwards.
     */
    private val _sessionStatus = MutableStateFlow(ScaleMode.CAPPED)
    val sessionStatus: StateFlow<ScaleMode> = _sessionStatus.asStateFlow()

    // Maps sensor samples onto the playback timeline (nanoseconds)
    var sampleTimeline: TimestampResolver = TimestampResolver.create(0L, emptyList(), emptyList())

    /**
     * Compared with sample.wobbleMoa using <=, so with 10 a reading of 10.0 is within the
     * threshold and 10.1 is not.
     */
    private var wobbleThreshold: Float = 10f // Default wobble threshold

    /**
     * lastSeekTime is in milliseconds on the playback clock and is only read in this class; at 0
     * it turns off the seek half of the artifact-window test.
     */
    var lastSeekTime = 0L
    var isSeeking = false

    init {
        // Load the session
        if (sessionId.length in 20..40 && sessionId.all { it.isLetterOrDigit() || it == '-' }) {
            // findLinkedVideo runs first so the session placed in Success already carries any
            // borrowed video path; observeSources never returns normally and runs until
            // viewModelScope is cancelled.
            viewModelScope.launch {
                val stored = sessionRepository.getSession(sessionId)
                if (stored == null) {
                    _uiState.value = SessionDetailUiState.Error("Session not found")
                    return@launch
                }
                val session = findLinkedVideo(stored)
                val snapshots = loadRecording(session)
                val summary = PatternSummary(loadPatternEvents())
                observeSources(session, snapshots, summary)
            }
        } else {
            _uiState.value = SessionDetailUiState.Error("Session not found")
        }
    }

    /**
     * Load linked shots and heart rate samples from the session's group.
     */
    private suspend fun loadRecording(session: TrainingSessionEntity): LinkedSnapshots {
        // A session without a group has nothing linked, so both lists are empty.
        val groupId = session.groupSessionId ?: return LinkedSnapshots(emptyList(), emptyList())
        val shots = sessionRepository.loadShots(groupId, sessionId)
        val hr = sessionRepository.loadHeartRateSamples(groupId, sessionId)
        return LinkedSnapshots(shots, hr)
    }

    /**
     * Load pattern events from database.
     */
    private suspend fun loadPatternEvents(): PatternCounts {
        // Besides returning counts, this publishes the raw events on patternEvents before the
        // first Success is emitted.
        val events = sessionRepository.patternEventDao.getPatternEvents(sessionId)
        _patternEvents.value = events

        // Only exact type strings are counted; with 3 BREATHING, 2 DRIFT and 1 other event, the
        // log reports 6 events, 3 breathing and 2 drift.
        val breathingCount = events.count { it.patternType == BREATHING_EVENT_TYPE }
        val driftCount = events.count { it.patternType == DRIFT_EVENT_TYPE }
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(
                Severity.Info,
                logger.tag,
                null,
                "Loaded ${events.size} pattern events: $breathingCount breathing, $driftCount drift",
            )
        }

        return PatternCounts(breathingCount, driftCount)
    }

    /**
     * Observe local DB changes for the session's data sources.
     */
    private suspend fun observeSources(
        session: TrainingSessionEntity,
        snapshots: LinkedSnapshots,
        summary: PatternSummary,
    ) {
        // This runs as a long-running coroutine, observing flows until cancelled
        val shotFlow = sessionRepository.observeShots(sessionId)
        // combine emits nothing until each of the three flows has emitted once; after that, an
        // emission from any one of them reruns the block with the latest values of the other two.
        val hrFlow = sessionRepository.observeHeartRateSamples(sessionId)
        val sampleFlow = sessionRepository.observeSensorSamples(sessionId)

        // Collect all flows together and process changes
        combine(shotFlow, hrFlow, sampleFlow) { shots, heartRates, samples ->
            Triple(shots, heartRates, samples)
        }.collect { (shots, heartRates, localSamples) ->
            _shots.value = shots
            _heartRateSamples.value = heartRates
            // This runs inside collect, so while the local samples stay empty the group samples
            // are queried again on every emission.
            _sensorSamples.value = loadLinkedSamples(session, localSamples)
            // The timeline is rebuilt from the session start time, the new samples and the new
            // shots before Success is published, so later seeks resolve these same samples.
            sampleTimeline = TimestampResolver.create(session.startTime, _sensorSamples.value, shots)
            // The snapshots and summary were captured once at load and are not refreshed by later
            // database changes. A later emission keeps the notes and tags saved since the load.
            val current = (_uiState.value as? SessionDetailUiState.Success)?.session ?: session
            _uiState.value = SessionDetailUiState.Success(current, snapshots, summary)
        }
    }

    /**
     * Load linked samples from the group hierarchy.
     */
    private suspend fun loadLinkedSamples(
        session: TrainingSessionEntity,
        localSamples: List<SensorSampleEntity>,
    ): List<SensorSampleEntity> {
        // Sessions outside a group keep their local samples, even when that list is empty.
        if (session.groupSessionId == null) return localSamples
        // Local samples take precedence; the group is queried only when this session has none of
        // its own.
        if (localSamples.isNotEmpty()) return localSamples

        val linkedSamples = sessionRepository.loadSensorSamples(session.groupSessionId, sessionId)
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(
                Severity.Debug,
                logger.tag,
                null,
                "Linked samples query: found ${linkedSamples.size} for session ${session.sourceDevice}",
            )
        }

        if (linkedSamples.isNotEmpty()) {
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(
                    Severity.Info,
                    logger.tag,
                    null,
                    "Using ${linkedSamples.size} linked session samples (source: ${session.sourceDevice})",
                )
            }
            return linkedSamples
        } else {
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(
                    Severity.Info,
                    logger.tag,
                    null,
                    "No sensor samples available (local empty, no linked samples synced)",
                )
            }
        }
        // Reached only when both sources are empty, so this returns the empty local list.
        return localSamples
    }

    /**
     * Find linked video from group members.
     */
    private suspend fun findLinkedVideo(session: TrainingSessionEntity): TrainingSessionEntity {
        // A session's own non-empty video path wins over any group member's.
        if (!session.videoPath.isNullOrEmpty()) return session
        if (session.groupSessionId == null) return session

        val groupMembers = sessionRepository.sessionDao.getSessionsByGroupId(session.groupSessionId)
        // Takes the first other group member with a non-empty path, in whatever order the DAO
        // returns them.
        val sessionWithVideo = groupMembers.firstOrNull {
            it.id != sessionId && !it.videoPath.isNullOrEmpty()
        }
        if (sessionWithVideo != null) {
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(
                    Severity.Info,
                    logger.tag,
                    null,
                    "Found video in linked session ${sessionWithVideo.id}: ${sessionWithVideo.videoPath}",
                )
            }
            // The fps is copied along with the path so playback uses the borrowed video's frame
            // rate; only the in-memory copy changes here.
            return session.copy(videoPath = sessionWithVideo.videoPath, videoFps = sessionWithVideo.videoFps)
        }
        return session
    }

    // ===== Public API =====

    fun seekTo(timestamp: Long) {
        // seekTarget tells the player where to jump, currentTime moves the displayed position, and
        // the sensor readout is refreshed; the value is not clamped here.
        _seekTarget.value = timestamp
        _playbackState.value = _playbackState.value.copy(currentTime = timestamp)
        updateSensorData(timestamp)
    }

    /**
     * Steps back 5000 ms and clamps at 0, so from 3200 it lands on 0.
     */
    fun seekBack() =
        seekTo(timestamp = max(0L, _playbackState.value.currentTime - 5000))

    /**
     * Clamped to duration, so before setDurationMs is called (duration 0) this always seeks to 0.
     */
    fun seekForward() =
        seekTo(timestamp = min(_playbackState.value.duration, _playbackState.value.currentTime + 5000))

    fun setPlaying(isPlaying: Boolean) {
        _playbackState.value = _playbackState.value.copy(isPlaying = isPlaying)
    }

    fun setPlaybackSpeed(speed: Float) {
        _playbackState.value = _playbackState.value.copy(playbackSpeed = speed)
    }

    fun setDurationMs(ms: Long) {
        _playbackState.value = _playbackState.value.copy(duration = ms)
    }

    /**
     * Unlike seekTo, this leaves seekTarget untouched, so it moves the displayed time and sensor
     * readout without asking for a new seek.
     */
    fun seekAndRefresh(ms: Long) {
        _playbackState.value = _playbackState.value.copy(currentTime = ms)
        updateSensorData(ms)
    }

    fun togglePlayback() {
        val isPlaying = !_playbackState.value.isPlaying
        setPlaying(isPlaying)
    }

    /**
     * With no samples loaded this returns early and the previous CurrentSensorData stays
     * published.
     */
    private fun updateSensorData(timestampMs: Long) {
        if (_sensorSamples.value.isEmpty()) return

        // Converts milliseconds to the timeline's nanoseconds: 1500 ms becomes 1_500_000_000 ns.
        val timestampNs = 1_000_000 * timestampMs
        val samples = _sensorSamples.value
        // Binary search for the first sample at or after the target, then take the closer neighbour
        val sample = when {
            samples.isEmpty() -> null
            samples.size == 1 -> samples[0]
            else -> {
                var low = 0
                var high = samples.size - 1
                // This assumes the samples are in ascending timeline order; low ends on the first
                // sample at or after the target, or on the last index when every sample is
                // earlier.
                while (low < high) {
                    val mid = (low + high) / 2
                    if (sampleTimeline.timestampNs(samples[mid]) < timestampNs) {
                        low = mid + 1
                    } else {
                        high = mid
                    }
                }
                // The strict < sends ties to the later sample: with samples at 100 and 200 ms, a
                // target of 150 picks 200 and 140 picks 100.
                if (low > 0) {
                    val before = samples[low - 1]
                    val after = samples[low]
                    val beforeDist = abs(sampleTimeline.timestampNs(before) - timestampNs)
                    val afterDist = abs(sampleTimeline.timestampNs(after) - timestampNs)
                    if (beforeDist < afterDist) before else after
                } else {
                    // low is 0 when the target is at or before the first sample, so the first
                    // sample is used.
                    samples[low]
                }
            }
        }

        if (sample != null) {
            // This flags the first 500 ms of playback. Once lastSeekTime is non-zero, it also
            // flags any time within 500 ms of it; with lastSeekTime 8000, everything strictly
            // between 7500 and 8500 counts.
            val isInArtifactWindow =
                timestampMs < 500 || (lastSeekTime > 0 && abs(timestampMs - lastSeekTime) < 500)
            val threshold = wobbleThreshold

            // cant stays null when the sample has no cantRad.
            _currentSensorData.value = CurrentSensorData(
                wobbleMoa = sample.wobbleMoa,
                roll = RollRadians(sample.roll),
                pitch = PitchRadians(sample.pitch),
                yaw = YawRadians(sample.yaw),
                isWithinThreshold = sample.wobbleMoa <= threshold,
                isInArtifactWindow = isInArtifactWindow,
                cant = sample.cantRad?.let { RollRadians(it) },
            )
        }
    }

    /**
     * Exports the loaded session's data as CSV through the share sheet; the outcome is published on
     * exportState.
     */
    fun exportSessionData() {
        // The state is captured before launching, so the export works on the Success present at
        // call time even if the flows re-emit meanwhile.
        val state = _uiState.value
        if (state !is SessionDetailUiState.Success) {
            _exportState.value = Error("Session not loaded")
            return
        }
        // Launched in viewModelScope, so an export still in progress is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { SessionExporter(this@SessionDetailViewModel, state, clock).export() }
    }

    /**
     * Exports the session's video to Downloads, with its CSV beside it when [withData] is set;
     * the outcome is published on videoState.
     */
    fun exportVideo(withData: Boolean) {
        val state = _uiState.value
        if (state !is SessionDetailUiState.Success) {
            _videoState.value = ErrorResult("Session not loaded")
            return
        }
        val videoPath = state.session.videoPath
        if (videoPath.isNullOrEmpty()) {
            _videoState.value = ErrorResult("No video recorded for this session")
            return
        }
        viewModelScope.launch {
            if (withData) {
                VideoWithDataExporter(this@SessionDetailViewModel, state, videoPlayer, videoPath).export()
            } else {
                // Fully qualified because the imported VideoExporter name refers to the player
                // type passed in as videoPlayer.
                app.export.session.VideoExporter(this@SessionDetailViewModel, state, videoPlayer, videoPath).export()
            }
        }
    }

    // Notes and tags saves run one after the other, each on the session as the one before left it,
    // so that neither write puts back the other's old value.
    private val saving = Mutex()

    /** Saves the notes to this session and every session of its group. */
    fun updateNotes(notes: String) {
        viewModelScope.launch {
            saving.withLock {
                // The state is read inside the lock rather than at call time, and a save requested
                // before loading finishes is dropped; returning from launch still releases the
                // mutex because withLock unlocks in a finally block.
                val state = _uiState.value as? SessionDetailUiState.Success ?: return@launch
                SessionNotesUpdate(notes, state, this@SessionDetailViewModel).run()
            }
        }
    }

    /** Saves the tags to this session and every session of its group. */
    fun updateTags(tags: Set<String>) {
        viewModelScope.launch {
            saving.withLock {
                // Same as the notes save: the state is read under the lock, and a save made before
                // Success exists does nothing.
                val state = _uiState.value as? SessionDetailUiState.Success ?: return@launch
                SessionTagsUpdate(tags, state, this@SessionDetailViewModel).run()
            }
        }
    }

    /**
     * Matched exactly against patternType when loadPatternEvents counts events.
     */
    companion object {
        private const val BREATHING_EVENT_TYPE = "BREATHING"
        private const val DRIFT_EVENT_TYPE = "DRIFT"
    }
}
