package com.galvotix.sensorkit.session

import com.galvotix.sensorkit.StabilityReading
import com.galvotix.sensorkit.core.Quaternion
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Collects [StabilityReading] events during a session and produces aggregated [SessionMetrics].
 *
 * Typical usage:
 * ```kotlin
 * val analyzer = SessionAnalyzer(stabilityFlow, scope, sampleRateHz = 60f, storage)
 * val job = analyzer.start()
 * // ... recording session ...
 * val summary = analyzer.stop()
 * ```
 *
 * [sessionMetrics] emits a cumulative snapshot after every sample.
 * Call [stop] to finalise the binary file and receive the [SessionSummary].
 */
class SessionAnalyzer(
    /** Source of [StabilityReading] samples. */
    private val stabilityFlow: Flow<StabilityReading>,
    private val scope: CoroutineScope,
    private val sampleRateHz: Float,
    private val storage: SessionStorage,
    private val sessionId: String = generateSessionId(),
    private val appId: String = "",
    private val appVersion: String = "",
    private val deviceModel: String = "",
    private val osVersion: String = "",
) {
    private val _sessionMetrics = MutableStateFlow(SessionMetrics.empty(sessionId))

    /**
     * Cumulative metrics updated after every incoming sample.
     * A fresh [SessionMetrics.empty] is emitted on every [start] call.
     */
    val sessionMetrics: StateFlow<SessionMetrics> = _sessionMetrics.asStateFlow()

    private var job: Job? = null
    private var startTimeUtc = ""

    // Records the sensor timestamp of the first sample so session start = 0 for all timestamps.
    private var firstSampleTimestampMs = -1L

    /**
     * Begin collecting. Launches a coroutine in [scope] and returns its [Job].
     * Calling [start] again before [stop] replaces the previous job.
     */
    fun start(): Job {
        startTimeUtc = Clock.System.now().toString()
        // A new detector is created on each start, so hold state never carries over from an
        // earlier run.
        val holdDetector = HoldDetector(sampleRateHz = sampleRateHz)
        // The header must be appended before the coroutine writes any record, so records always
        // follow it.
        storage.appendRaw(sessionId, BinaryRecordWriter.writeHeader(sampleRateHz))
        job?.cancel()
        firstSampleTimestampMs = -1L
        job = scope.launch {
            stabilityFlow
                .onEach { reading ->
                    val timestampMs = reading.motion.timestamp / 1_000_000
                    // The origin is set by the first sample after each start, and is reset by
                    // start.
                    if (firstSampleTimestampMs < 0) firstSampleTimestampMs = timestampMs
                    storage.appendRaw(sessionId, BinaryRecordWriter.writeRecord(timestampMs, reading.motion))
                }
                .scan(SessionMetrics.empty(sessionId)) { acc, reading ->
                    val hold = holdDetector.processSample(
                        quaternion = Quaternion(
                            reading.motion.qx,
                            reading.motion.qy,
                            reading.motion.qz,
                            reading.motion.qw
                        ),
                        linearX = reading.pitch.value,
                        linearY = reading.roll.value,
                    )
                    // onEach runs before scan for each reading, so the origin is already set here.
                    // Example: first sample at 5000 ms gives 0, and a later one at 5016 ms gives
                    // 16.
                    val timestampMs = reading.motion.timestamp / 1_000_000 - firstSampleTimestampMs
                    // The duration alternates so the running total stays exact. At 60 Hz,
                    // 1000 / 60 = 16.67 gives 16 or 17 ms per sample.
                    val n = acc.sampleCount
                    acc.accumulate(
                        hold,
                        timestampMs,
                        sampleDurationMs = ((n + 1) * 1000.0 / sampleRateHz).toLong() - (n * 1000.0 / sampleRateHz).toLong(),
                    )
                }
                .collect { _sessionMetrics.value = it }
        }
        return job!!
    }

    /**
     * Stop collecting and finalise the binary session file.
     * Returns the [SessionSummary] with final [SessionMetrics] and the [FinalizedSession].
     */
    fun stop(): SessionSummary {
        job?.cancel()
        job = null
        // This is the last snapshot the collector emitted before cancellation, or the empty
        // metrics if no sample arrived.
        val finalMetrics = _sessionMetrics.value
        val metadata = SessionMetadata(
            sessionId = sessionId,
            appId = appId,
            appVersion = appVersion,
            deviceModel = deviceModel,
            osVersion = osVersion,
            sampleRateHz = sampleRateHz,
            sessionStartUtc = startTimeUtc,
            sessionDurationMs = finalMetrics.totalDurationMs,
            sessionSummary = finalMetrics,
            binarySha256 = "",
        )
        // The hash is known only after the file is finalised, so metadata is passed with an empty
        // sha256 and filled in afterwards.
        val handle = storage.finalize(sessionId, metadata)
        val finalMetadata = metadata.copy(binarySha256 = handle.sha256)
        return SessionSummary(finalMetrics, finalMetadata, handle)
    }

    companion object {
        /**
         * Ids are unique only within this process, and the first is "session-1".
         */
        private val idCounter = AtomicLong(0)
        internal fun generateSessionId(): String =
            "session-${idCounter.addAndGet(1)}"
    }
}

/** Returns a new [SessionMetrics] with [reading] appended. */
internal fun SessionMetrics.accumulate(
    reading: HoldReading,
    timestampMs: Long,
    sampleDurationMs: Long,
): SessionMetrics {
    val isLeveled = reading.isLeveled
    val isHeld = reading.holdState == HoldState.HELD

    // Leveled event: a transition into the leveled state.
    val newLeveledEventCount = if (isLeveled && !prevWasLeveled)
        leveledEventCount + 1 else leveledEventCount
    // Held event: a transition into the held state.
    val newHeldEventCount = if (isHeld && !prevWasHeld)
        heldEventCount + 1 else heldEventCount
    // Cumulative hold duration: one sample duration per HELD sample.
    val newHoldDurationMs = if (isHeld) holdDurationMs + sampleDurationMs else holdDurationMs

    // totalDurationMs is the latest sample's offset from the first sample, so a single sample
    // gives 0.
    return copy(
        totalDurationMs = timestampMs,
        sampleCount = sampleCount + 1,
        leveledEventCount = newLeveledEventCount,
        heldEventCount = newHeldEventCount,
        holdDurationMs = newHoldDurationMs,
        timeToFirstLeveled = timeToFirstLeveled ?: if (isLeveled) timestampMs else null,
        timeToFirstHeld = timeToFirstHeld ?: if (isHeld) timestampMs else null,
        prevWasLeveled = isLeveled,
        prevWasHeld = isHeld,
    )
}
