package app.export.session

/** Video playback state; times in milliseconds. */
data class PlaybackState(
    val isPlaying: Boolean,
    val currentTime: Long,
    val duration: Long,
    val playbackSpeed: Float,
)
