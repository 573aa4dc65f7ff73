package app.camera.session

import app.camera.CameraError

/** Recording could not be started. */
data class RecordingStartFailed(
    val details: String? = null,
) : CameraError {
    /**
     * details is not part of this message; callers read it separately.
     */
    override fun displayMessage(): String = "Could not start video recording"
}
