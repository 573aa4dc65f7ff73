package app.camera.session

/** Recording could not be started. */
data class RecordingStartFailed(
    val details: String? = null,
) : CameraError {
    /**
     * details is not part of this message; callers read it separately.
     */
    override fun describe(): String = "Could not start video recording"
}
