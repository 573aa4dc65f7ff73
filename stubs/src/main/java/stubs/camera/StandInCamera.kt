/*
 * STAND-IN for the phone's camera, which CameraX can't reach under Robolectric (no camera device:
 * CameraX's init stops at "StreamConfigurationMap is null"). It plays the video side of a session
 * in the app's place of VideoRecorder, through the app's own IVideoRecorder: startRecording opens
 * the output file and writes a small placeholder header into it at the frame rate it says it is
 * bound at (maxFps, 120 by default, like a high-speed capable back camera); stopRecording closes
 * it and returns the path. A start while a recording runs closes that recording first and starts
 * the new one, as VideoRecorder does with a recording still running.
 * Tests pass it where the app passes VideoRecorder (the session recorder, SlowMotionClipManager).
 */
package stubs.camera

import app.camera.session.IVideoRecorder
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StandInCamera(private val maxFps: Int = 120) : IVideoRecorder {
    private val recording = MutableStateFlow(false)
    private val fps = MutableStateFlow(30)
    private var path: String? = null

    override val isRecording: StateFlow<Boolean> = recording
    override val targetFpsFlow: StateFlow<Int> = fps

    override fun startRecording(fps: Int, outputPath: String): Result<Unit> {
        if (recording.value) stopRecording()
        val file = File(outputPath)
        file.parentFile?.mkdirs()
        file.writeText("stand-in video at ${minOf(fps, maxFps)} fps\n")
        this.fps.value = minOf(fps, maxFps)
        path = outputPath
        recording.value = true
        return Result.success(Unit)
    }

    override fun stopRecording(): Result<String> {
        val p = path ?: return Result.failure(IllegalStateException("No active recording"))
        path = null
        recording.value = false
        return Result.success(p)
    }
}
