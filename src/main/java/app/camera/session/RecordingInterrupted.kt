package app.camera.session

import app.camera.CameraError

/**
 * Video recording was interrupted unexpectedly during capture.
 */
data class RecordingInterrupted(
    val details: String? = null,
) : CameraError {
    /**
     * details is not part of this message; callers read it separately.
     */
    override fun displayMessage(): String = "Video recording was interrupted"
}
