package com.galvotix.sensorkit.recording

/**
 * Defines the playback timing strategy for a [PlaybackMotionDataSource].
 */
sealed class PlaybackMode {
    /** Emit all samples immediately with no delay. */
    object Instant : PlaybackMode()

    /**
     * Emit samples with [delay()] matching their original inter-sample timing.
     * [multiplier] controls playback speed: 1.0 = real-time, 2.0 = twice as fast.
     */
    data class RealTime(val multiplier: Float = 1.0f) : PlaybackMode()
}
