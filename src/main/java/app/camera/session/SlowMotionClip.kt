/*
 * Holds one saved slow-motion clip with its path, optional shot, timing and frame rate.
 */
package app.camera.session

data class SlowMotionClip(
    val id: String,
    val filePath: String,
    val shotId: String?,
    val startTimeMs: Long,
    val durationMs: Long,
    val fps: Int
)
