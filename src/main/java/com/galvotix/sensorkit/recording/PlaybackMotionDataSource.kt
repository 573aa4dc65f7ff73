package com.galvotix.sensorkit.recording

import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.MotionDataSource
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
 * A [MotionDataSource] that replays a [SensorRecording] as a hot [SharedFlow].
 *
 * Consumers receive [FusedMotionData] built from the recorded samples.
 *
 * **Instant mode** (default): all samples are emitted back-to-back with no delay.
 *
 * **RealTime mode**: samples are emitted with [kotlinx.coroutines.delay] matching
 * the original inter-sample timestamp gaps.
 *
 * **Loop mode**: when [loop] = true, the file restarts after the last sample.
 */
class PlaybackMotionDataSource(
    private val recording: SensorRecording,
    private val mode: PlaybackMode = PlaybackMode.Instant,
    private val loop: Boolean = false,
    private val coroutineScope: CoroutineScope? = null,
) : MotionDataSource {

    /**
     * replay = 1 gives a late collector the latest sample. With DROP_OLDEST, emit never suspends,
     * so a slow collector misses samples instead of slowing playback.
     */
    private val _fusedMotionData = MutableSharedFlow<FusedMotionData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val fusedMotionData: SharedFlow<FusedMotionData> = _fusedMotionData.asSharedFlow()

    private val _sensorError = MutableSharedFlow<String?>()
    override val sensorError: SharedFlow<String?> = _sensorError.asSharedFlow()

    private val _measuredSampleRateHz = MutableSharedFlow<Float>()
    override val measuredSampleRateHz: SharedFlow<Float> = _measuredSampleRateHz.asSharedFlow()

    override val isSensorAvailable: Boolean = true

    private var ownedScope: CoroutineScope? = null
    private var playbackJob: Job? = null

    /**
     * Starts replaying the recording. Idempotent — calling start() twice cancels the
     * previous playback before starting a new one.
     */
    override fun start() {
        // Cancelling first keeps at most one playback job emitting.
        stop()
        // Only a scope created here is recorded, so stop() cancels it but never a caller-supplied
        // scope.
        val scope = coroutineScope ?: CoroutineScope(Dispatchers.Default).also { ownedScope = it }
        playbackJob = scope.launch {
            // Emitted once per start with no replay, so a collector subscribing later never sees
            // it.
            _measuredSampleRateHz.emit(recording.metadata.sampleRateHz)
            val hasData = recording.samples.any { it.toFusedMotionData() != null }
            do {
                emitSamples()
            } while (loop && hasData)
        }
    }

    /**
     * Stops replay and cancels any owned internal scope.
     */
    override fun stop() {
        playbackJob?.cancel()
        playbackJob = null
        ownedScope?.cancel()
        ownedScope = null
        // Clearing replay keeps a new collector from receiving a sample from a stopped run.
        _fusedMotionData.resetReplayCache()
    }

    /**
     * No-op: playback does not use the sensor watchdog mechanism.
     * Present only to satisfy the [MotionDataSource] interface contract.
     */
    override fun setWatchdogEnabled(enabled: Boolean) {}

    private suspend fun emitSamples() {
        // Reset on each pass, so a looped restart emits its first sample without delay.
        var previousTimestampNs: Long? = null
        for (sample in recording.samples) {
            // Skipped samples leave previousTimestampNs unchanged, so the next delay spans from
            // the last emitted sample.
            val data = sample.toFusedMotionData() ?: continue

            if (mode is PlaybackMode.RealTime && previousTimestampNs != null) {
                val deltaNs = sample.timestampNs - previousTimestampNs
                val deltaMs = deltaNs / 1_000_000.0
                // E.g. a 20 ms gap at multiplier 2.0 gives 10 ms. Fractions truncate, so a 0.9 ms
                // gap gives no delay.
                val delayMs = (deltaMs / mode.multiplier).toLong()
                if (delayMs > 0L) delay(delayMs)
            }

            _fusedMotionData.emit(data)
            // Yield to allow downstream collectors to process this sample before continuing.
            yield()
            previousTimestampNs = sample.timestampNs
        }
    }
}
