/*
 * Replays a recording's accelerometer samples into a hot shared flow, either back to back or paced
 * by the recorded timestamp gaps, and optionally repeats them. start() first calls stop(), then
 * launches one job in the supplied scope or in a newly owned Default scope. That job runs
 * emitSamples once, or repeatedly when looping and at least one sample converts. stop() cancels
 * the job and any owned scope, then clears the replayed value so later collectors see nothing from
 * an earlier run.
 */
package com.galvotix.sensorkit.recording

import com.galvotix.sensorkit.motion.RawAccelData
import com.galvotix.sensorkit.motion.RawAccelDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * A [RawAccelDataSource] that replays a [SensorRecording] as a hot [SharedFlow].
 *
 * Consumers of [RawAccelDataSource] receive [RawAccelData] built from the recorded samples.
 *
 * Mirrors [PlaybackMotionDataSource] but emits raw accelerometer data.
 */
class PlaybackRawAccelDataSource(
    private val recording: SensorRecording,
    private val mode: PlaybackMode = PlaybackMode.Instant,
    private val loop: Boolean = false,
    private val coroutineScope: CoroutineScope? = null,
) : RawAccelDataSource {

    /**
     * Holds the latest sample for late subscribers. With one extra slot and DROP_OLDEST, emit
     * never suspends, so slow collectors miss samples instead of slowing playback.
     */
    private val _data = MutableSharedFlow<RawAccelData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val data: SharedFlow<RawAccelData> = _data.asSharedFlow()

    override val isAvailable: Boolean = true

    private var ownedScope: CoroutineScope? = null
    private var playbackJob: Job? = null

    override fun start() {
        stop()
        val scope = coroutineScope ?: CoroutineScope(Dispatchers.Default).also { ownedScope = it }
        playbackJob = scope.launch {
            // Checked once so that looping over a recording with no convertible samples does not
            // spin forever.
            val hasPlayableSamples = recording.samples.any { it.toRawAccelData() != null }
            do {
                emitSamples()
            } while (loop && hasPlayableSamples)
        }
    }

    override fun stop() {
        playbackJob?.cancel()
        playbackJob = null
        ownedScope?.cancel()
        ownedScope = null
        _data.resetReplayCache()
    }

    private suspend fun emitSamples() {
        var previousTimestampNs: Long? = null
        for (sample in recording.samples) {
            val data = sample.toRawAccelData() ?: continue

            // The first emitted sample of each pass has no previous timestamp, so it goes out at
            // once. For example, a 20,000,000 ns gap is 20.0 ms, and a multiplier of 2.0 gives a
            // 10 ms delay. Scaled gaps under 1 ms truncate to 0, and negative gaps go negative, so
            // both skip the delay.
            if (mode is PlaybackMode.RealTime && previousTimestampNs != null) {
                val deltaNs = sample.timestampNs - previousTimestampNs
                val deltaMs = deltaNs / 1_000_000.0
                val delayMs = (deltaMs / mode.multiplier).toLong()
                if (delayMs > 0L) delay(delayMs)
            }

            _data.emit(data)
            // Lets collectors on the same dispatcher take this sample before the next emit can
            // drop it from the buffer.
            yield()
            previousTimestampNs = sample.timestampNs
        }
    }
}
