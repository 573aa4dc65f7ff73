package app.camera.session

/** Camera preview could not be started. */
data class PreviewFailed(
    val details: String? = null,
) : CameraError {
    /**
     * details is not part of this message; callers read it separately.
     */
    override fun describe(): String = "Could not start camera preview"
}
