package com.galvotix.xraykit

import kotlinx.coroutines.flow.StateFlow

/**
 * Records a voice note for a report as raw PCM (16-bit mono, [WAV_SAMPLE_RATE] Hz).
 */
public interface VoiceRecorderProvider {
    val state: StateFlow<VoiceRecordingState>
    val elapsedSeconds: StateFlow<Int>

    /** Starts recording; recording stops by itself after [maxSeconds]. */
    suspend fun start(maxSeconds: Int)

    /** Stops recording and returns the captured PCM, or null when nothing was recorded. */
    suspend fun stopAndGetPcm(): ByteArray?

    /** Stops recording and drops what was captured. */
    fun cancel()
}
