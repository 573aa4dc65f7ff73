package app.camera.session

import app.camera.CameraError

/** Camera preview could not be started. */
data class PreviewFailed(
    val details: String? = null,
) : CameraError {
    /**
     * details is not part of this message; callers read it separately.
     */
    override fun displayMessage(): String = "Could not start camera preview"
}
