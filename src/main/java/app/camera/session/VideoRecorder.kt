/*
 * Binds a CameraX preview and video capture to a lifecycle and records video to files. When a
 * frame rate above 30 is requested and the device reports high-speed capabilities, it uses a
 * high-speed session; otherwise it uses a standard binding at 30 fps. startPreview, called
 * directly or through bindPreview, needs cameraProvider and previewView set beforehand, and it
 * builds the VideoCapture that startRecording draws from. Recording events run on a lazily created
 * single-thread executor, and the Finalize event publishes the saved path or the failure cause.
 * stopRecording closes the active recording and returns the path stored at start.
 */
@file:OptIn(androidx.camera.video.ExperimentalHighSpeedVideo::class, androidx.camera.core.ExperimentalSessionConfig::class)

package app.camera.session

import android.annotation.SuppressLint
import android.content.Context
import android.util.Range
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.HighSpeedVideoSessionConfig
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.camera.CameraError

/**
 * Video recording using CameraX VideoCapture.
 *
 * Manages video recording via:
 * - Preview: provides real-time view for grid alignment
 * - VideoCapture: records to a file via FileOutputOptions
 */
class VideoRecorder(
    val context: Context,
) : IVideoRecorder {
    internal val logger = Logger.withTag("VideoRecorder")

    /**
     * Must be assigned from outside before startPreview, which silently returns while it is null.
     */
    var cameraProvider: ProcessCameraProvider? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var preview: Preview? = null
    /**
     * Non-null from a successful startRecording until stopRecording closes it; a leftover value is
     * closed at the beginning of the next startRecording.
     */
    private var activeRecording: Recording? = null
    /**
     * Set only after recording.start returns, and handed back by stopRecording as its result.
     */
    private var outputPath: String? = null
    /**
     * bindStandardUseCases resets this to false, including on fallback paths, so it matches the
     * binding actually in place rather than the request.
     */
    private var isHighSpeed: Boolean = false

    // Internal state
    private val isRecordingState = MutableStateFlow(false)
    /**
     * Turns true only after recording.start returns without throwing, and false on stop or stale
     * cleanup; the Finalize event does not change it.
     */
    override val isRecording: StateFlow<Boolean> = isRecordingState.asStateFlow()

    /** Audio recording enabled state. */
    private val isAudioEnabled = MutableStateFlow(false)
    /**
     * Reflects whether RECORD_AUDIO was granted at the last successful start, which decides
     * whether audio was enabled on that recording.
     */
    val isAudioEnabledFlow: StateFlow<Boolean> = isAudioEnabled.asStateFlow()

    /** Current lens facing direction (front/back). */
    val lensFacing = MutableStateFlow(LensFacing.BACK)
    /**
     * Read only inside startPreview, so a new facing takes effect on the next bind.
     */
    val lensFacingFlow: StateFlow<LensFacing> = lensFacing.asStateFlow()

    /** Target frame rate for video recording. */
    private val targetFps = MutableStateFlow(30)
    /**
     * Reports the achieved rate: the upper bound of the chosen high-speed range, or 30 after a
     * standard binding. It does not report the value passed to startRecording.
     */
    override val targetFpsFlow: StateFlow<Int> = targetFps.asStateFlow()

    /** Last error state for observability. */
    private val lastError = MutableStateFlow<CameraError?>(null)
    /**
     * Cleared at the start of each startRecording and then set to SessionNotReady,
     * PermissionDenied or RecordingStartFailed by a failed start.
     */
    val lastErrorFlow: StateFlow<CameraError?> = lastError.asStateFlow()

    /** Whether the preview and video capture are bound and ready to record. */
    private val cameraReadyState = MutableStateFlow(false)
    /**
     * False after every unbind and set to true only once bindToLifecycle has returned.
     */
    val cameraReady: StateFlow<Boolean> = cameraReadyState.asStateFlow()

    /** Outcome of the last finalized recording: its saved path, or the cause it failed with. */
    private val saveStatus = MutableStateFlow<Result<String>?>(null)
    /**
     * Stays null until the first Finalize event and is written from the recording executor thread,
     * not the caller's.
     */
    val videoSaveStatus: StateFlow<Result<String>?> = saveStatus.asStateFlow()

    /** Frame rate currently configured or requested. */
    private var currentFps: Int = 30

    /** Preview view and lifecycle owner, attached from outside. */
    var previewView: PreviewView? = null
    /**
     * Kept by bindPreview and cleared by unbindPreview; startPreview binds with its own parameter
     * instead.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Supported high-speed frame rate ranges on this device.
     * Populated when a high-FPS session is configured.
     */
    private var supportedFrameRateRanges: Set<Range<Int>> = emptySet()

    /** Executor used for video recording (dedicated thread, not tied to camera). */
    private val executorLock = object { var executor: ExecutorService? = null }

    /**
     * Start camera preview and CameraX VideoCapture pipeline.
     */
    fun startPreview(
        lifecycleOwner: LifecycleOwner,
        targetFps: Int,
    ) {
        // If either dependency is missing, nothing is unbound or rebuilt and readiness keeps its
        // previous value.
        val cameraProvider = cameraProvider ?: return
        val previewView = previewView ?: return

        // Ensure previous session is cleared
        cameraProvider.unbindAll()
        // Old use cases are unbound before new ones are built so the fresh preview and capture are
        // not bound alongside them; readiness stays false until a bind succeeds.
        cameraReadyState.value = false

        val cameraSelector =
            when (lensFacing.value) {
                LensFacing.BACK -> CameraSelector.DEFAULT_BACK_CAMERA
                LensFacing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
            }

        // 1. Build Preview
        preview =
            Preview.Builder()
                .build()
                .also { it.setSurfaceProvider(previewView.surfaceProvider) }

        // 2. Build VideoCapture
        val recorder =
            Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HIGHEST))
                .build()

        videoCapture = VideoCapture.withOutput(recorder)

        try {
            // A failure here, for example when no camera matches the selector, lands in the outer
            // catch and triggers the standard fallback.
            val cameraInfo = cameraProvider.getCameraInfo(cameraSelector)

            // Safely get high-speed capabilities; null when unsupported
            val highSpeedInfo =
                try {
                    // A thrown check is treated like a null result, meaning high speed is
                    // unsupported.
                    Recorder.getHighSpeedVideoCapabilities(cameraInfo)
                } catch (e: Exception) {
                    logger.w(e) { "High-speed capabilities check failed" }
                    null
                }
            // For example, 120 with capabilities present picks high speed; 60 without capabilities
            // binds standard at 30 and logs a warning; 30 always binds standard.
            val shouldUseHighSpeed = targetFps > 30 && highSpeedInfo != null
            isHighSpeed = shouldUseHighSpeed

            if (shouldUseHighSpeed && highSpeedInfo != null) {
                bindHighSpeedUseCases(cameraProvider, lifecycleOwner, cameraSelector, cameraInfo, targetFps)
            } else {
                if (targetFps > 30) {
                    logger.w { "High-speed recording requested but not supported on this device" }
                }
                bindStandardUseCases(cameraProvider, lifecycleOwner, cameraSelector)
            }

            // The fps shown is the flow value, meaning the achieved rate, because the targetFps
            // parameter shadows the property.
            logger.i {
                "Camera use cases bound successfully (facing: ${lensFacing.value}, fps: ${this@VideoRecorder.targetFps.value}, highSpeed: $isHighSpeed)"
            }
        } catch (e: Exception) {
            // Any exception from either binding path, including bindToLifecycle in high-speed
            // mode, gets one standard retry. If that also fails, readiness stays false and nothing
            // is thrown to the caller.
            logger.e(e) { "Failed to bind camera use cases" }
            try {
                bindStandardUseCases(cameraProvider, lifecycleOwner, cameraSelector)
            } catch (e: Exception) {
                logger.e(e) { "Fallback camera binding also failed" }
            }
        }
    }

    /**
     * Keeps [lifecycleOwner] for later rebinds and starts the preview at the current frame rate.
     */
    fun bindPreview(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        // Uses currentFps, which holds the last achieved rate or the rate last passed to
        // startRecording, whichever was written later.
        startPreview(lifecycleOwner, currentFps)
    }

    /**
     * Unbinds the camera use cases and forgets the lifecycle owner.
     */
    fun unbindPreview() {
        cameraProvider?.unbindAll()
        cameraReadyState.value = false
        lifecycleOwner = null
    }

    /**
     * Binds preview and video capture in a high-speed session.
     */
    private fun bindHighSpeedUseCases(
        cameraProvider: ProcessCameraProvider,
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        cameraInfo: CameraInfo,
        fps: Int,
    ) {
        logger.i { "Configuring high-speed video session for $fps fps" }

        // Both are built by startPreview just before this call; these exceptions propagate into
        // startPreview's catch and cause a standard fallback.
        val videoCapture = videoCapture ?: throw IllegalArgumentException("videoCapture not initialized")
        val preview = preview ?: throw IllegalArgumentException("preview not initialized")

        // The ranges are queried for this specific capture and preview pair and kept in the field.
        supportedFrameRateRanges =
            cameraInfo.getSupportedFrameRateRanges(
                HighSpeedVideoSessionConfig(videoCapture, preview),
            )

        logger.i { "Supported high-speed frame rate ranges: $supportedFrameRateRanges" }

        // Lowest range reaching the target fps, otherwise the highest available one
        val targetRange =
            supportedFrameRateRanges
                .filter { it.upper >= fps }
                .minByOrNull { it.upper }
                ?: supportedFrameRateRanges.maxByOrNull { it.upper }

        // With ranges whose upper bounds are 120 and 240, a request of 200 picks 240; a request of
        // 480 reaches none, so the highest, 240, is used; an empty set yields null and falls back
        // to standard.
        if (targetRange != null) {
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                HighSpeedVideoSessionConfig(videoCapture, preview, targetRange),
            )

            // Immediately report achieved FPS
            this.targetFps.value = targetRange.upper
            // A request of 200 therefore publishes 240 as the target fps, not 200.
            cameraReadyState.value = true
            currentFps = targetRange.upper
            logger.i { "High-speed camera bound at ${targetRange.upper} fps (range: $targetRange)" }
        } else {
            logger.w { "No suitable high-speed range found, falling back to standard" }
            bindStandardUseCases(cameraProvider, lifecycleOwner, cameraSelector)
        }
    }

    /**
     * Standard CameraX binding for non-high-speed sessions.
     */
    private fun bindStandardUseCases(
        cameraProvider: ProcessCameraProvider,
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
    ) {
        // Whatever rate was requested, this path publishes 30 fps and clears the high-speed flag.
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, videoCapture)
        cameraReadyState.value = true
        this@VideoRecorder.targetFps.value = 30
        currentFps = 30
        this@VideoRecorder.isHighSpeed = false
    }

    /**
     * Start video recording.
     *
     * @param fps Target frames per second
     * @param outputPath Path where the video will be saved
     */
    @SuppressLint("MissingPermission")
    override fun startRecording(
        fps: Int,
        outputPath: String,
    ): Result<Unit> {
        lastError.value = null // Clear previous error

        // Handle stale recording state or already-active recording
        val existingRecording = activeRecording
        // Closing errors are only logged, and the old recording is dropped either way, so a new
        // start is never blocked by it.
        if (existingRecording != null) {
            logger.w { "Found stale recording, stopping it before starting new one" }
            try {
                existingRecording.close()
            } catch (e: Exception) {
                logger.w { "Failed to stop stale recording: ${e.message}" }
            }
            activeRecording = null
            isRecordingState.value = false
        }

        if (isRecordingState.value) {
            logger.e { "Recording state still true after cleanup - this shouldn't happen" }
            isRecordingState.value = false
        }

        val videoCapture = videoCapture
        if (videoCapture == null) {
            // This check runs before the permission check and changes no other state.
            lastError.value = SessionNotReady.INSTANCE
            return Result.failure(
                IllegalStateException("VideoCapture not initialized. Call startPreview first."),
            )
        }

        // Store requested fps (actual hardware fps depends on device capabilities)
        currentFps = fps
        logger.i { "Recording requested at $fps fps (actual fps depends on device capabilities)" }

        // Pre-flight guards before committing recording state
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") !=
            0
        ) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value fails the start
            // before a file or recording is created.
            lastError.value = PermissionDenied.INSTANCE
            return Result.failure(
                SecurityException("Camera permission not granted"),
            )
        }

        val videoFile = File(outputPath)
        // The mkdirs result is ignored, and a path with no parent directory skips this step.
        videoFile.parentFile?.mkdirs()

        val outputOptions = FileOutputOptions.Builder(videoFile).build()

        // Missing audio permission does not fail the start; the video is just recorded without
        // audio.
        val audioPermission = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO")

        try {
            val recording =
                if (audioPermission == 0) {
                    videoCapture.output.prepareRecording(context, outputOptions).withAudioEnabled()
                } else {
                    videoCapture.output.prepareRecording(context, outputOptions)
                }

            // One executor is created lazily under the lock and reused for later recordings; it is
            // replaced only if it has been shut down.
            val exec: ExecutorService =
                synchronized(executorLock) {
                    var e = executorLock.executor
                    if (e == null || e.isShutdown) {
                        e = Executors.newSingleThreadExecutor()
                        executorLock.executor = e
                    }
                    e
                }
            activeRecording =
                recording.start(
                    exec,
                    Consumer<VideoRecordEvent> { event ->
                        when (event) {
                            is VideoRecordEvent.Start -> {
                                logger.i { "Recording started" }
                            }
                            is VideoRecordEvent.Finalize -> {
                                // With an error, the cause is published, or an
                                // IllegalStateException carrying the error code when the cause is
                                // null.
                                if (event.hasError()) {
                                    logger.e { "Recording finalized with error: ${event.cause}" }
                                    saveStatus.value = Result.failure(event.cause ?: IllegalStateException("error ${event.error}"))
                                } else {
                                    logger.i { "Recording finalized successfully: ${event.outputResults}" }
                                    // The success value is the path this start was called with,
                                    // captured by the listener, not the field at the time of
                                    // finalization.
                                    saveStatus.value = Result.success(outputPath)
                                }
                            }
                            else -> {}
                        }
                    },
                )

            // State is committed only after start returns, so a thrown start leaves isRecording
            // false and outputPath unchanged.
            this@VideoRecorder.outputPath = outputPath
            isAudioEnabled.value = audioPermission == 0
            isRecordingState.value = true
            return Result.success(Unit)
        } catch (e: Exception) {
            logger.e(e) { "Failed to start recording" }
            // The exception message becomes the details of the published error.
            lastError.value = RecordingStartFailed(e.message)
            return Result.failure(e)
        }
    }

    /**
     * Stop video recording.
     *
     * @return file path where the video was saved
     */
    override fun stopRecording(): Result<String> {
        // Fails when nothing is recording, so a second stop in a row returns a failure.
        val recording =
            activeRecording ?: return Result.failure(
                IllegalStateException("No active recording"),
            )
        val path =
            outputPath ?: return Result.failure(
                IllegalStateException("No output path set"),
            )
        return try {
            // The returned path may not be finalized yet; the Finalize event reports through
            // videoSaveStatus whether the file was actually saved.
            recording.close()
            activeRecording = null
            isRecordingState.value = false
            Result.success(path)
        } catch (e: Exception) {
            logger.e(e) { "Failed to stop recording" }
            Result.failure(e)
        }
    }
}
