package app.camera.session

import co.touchlab.kermit.Logger
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the state for 120fps slow-motion clip recording.
 */
class SlowMotionClipManager(
    val videoRecorder: IVideoRecorder,
    val getVideosDirectory: () -> Any?,
    val clipStore: CoroutineScope?,
) {
    companion object

    /**
     * Tag for every log line from this class.
     */
    internal val logger = Logger.withTag("SlowMotionClipManager")

    /** Whether slow-motion recording is currently active. */
    internal val isSlowMotionActive = MutableStateFlow(false)

    /** Current slow-motion clip (null when there is none). */
    internal val currentClip = MutableStateFlow<String?>(null)

    /** Slow-motion clips recorded in this session. */
    internal val clips = MutableStateFlow<List<SlowMotionClip>>(emptyList())

    /** Target frame rate for slow-motion recording. */
    var targetFrameRate: Int = 120

    /** Timestamp when recording started. */
    var startTimestamp: Long = 0L

    /** Timestamp when recording stopped. */
    var stopTimestamp: Long = 0L

    /**
     * Shot id of the current clip, held as a string; null while no clip runs.
     */
    internal var currentClipPath: String? = null

    /**
     * Starts a slow-motion clip after a detected shot, unless one is already running.
     * AutoStopSlowMotionJob stops it after ten seconds.
     */
    fun startSlowMotionAfterShotDetection(shotId: String) {
        if (isSlowMotionActive.value) return
        val clipId = UUID.randomUUID().toString()
        val path = "${getVideosDirectory()}/slowmo_${clipId}.mp4"
        val result = videoRecorder.startRecording(fps = targetFrameRate, outputPath = path)
        if (result.isFailure) {
            logger.w { "Slow-motion clip failed to start: ${result.exceptionOrNull()}" }
            return
        }
        startTimestamp = Clock.System.now().toEpochMilliseconds()
        currentClipPath = shotId
        currentClip.value = clipId
        isSlowMotionActive.value = true
        logger.i { "Slow-motion clip started for $shotId at $targetFrameRate fps: $path" }
        clipStore?.launch { AutoStopSlowMotionJob(this@SlowMotionClipManager, clipId).run() }
    }
}
