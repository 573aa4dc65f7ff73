package app.camera.session

import co.touchlab.kermit.Logger
import java.nio.file.Path
import kotlinx.coroutines.flow.MutableStateFlow
import storage.SessionClipStore

/**
 * Holds the state for 120fps slow-motion clip recording.
 */
class SlowMotionClipManager(
    val videoRecorder: VideoRecorder,
    val getVideosDirectory: () -> Path,
    val clipStore: SessionClipStore?,
) {
    companion object

    /**
     * Tag for every log line from this class.
     */
    private val logger = Logger.withTag("SlowMotionClipManager")

    /** Whether slow-motion recording is currently active. */
    private val isSlowMotionActive = MutableStateFlow(false)

    /** Current slow-motion clip (null when there is none). */
    private val currentClip = MutableStateFlow<SlowMotionClip?>(null)

    /** Slow-motion clips recorded in this session. */
    private val clips = MutableStateFlow<List<SlowMotionClip>>(emptyList())

    /** Target frame rate for slow-motion recording. */
    var targetFrameRate: Int = 120

    /** Timestamp when recording started. */
    var startTimestamp: Long = 0L

    /** Timestamp when recording stopped. */
    var stopTimestamp: Long = 0L

    /**
     * Held as a string, separate from the Path returned by getVideosDirectory; null until a clip
     * path is set.
     */
    private var currentClipPath: String? = null
}
