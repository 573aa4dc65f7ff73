package app.camera.session

import kotlinx.coroutines.flow.StateFlow

/** The video side of a recording session, as the session recorder and slow-motion clips use it. */
interface IVideoRecorder {
    /** Whether a recording started here is still running. */
    val isRecording: StateFlow<Boolean>

    /** Frame rate the camera is bound at. */
    val targetFpsFlow: StateFlow<Int>

    fun startRecording(fps: Int, outputPath: String): Result<Unit>

    /** Stops the running recording and returns the path it was saved to. */
    fun stopRecording(): Result<String>
}
