package com.galvotix.sensorkit.test

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.MotionDataSource
import com.galvotix.sensorkit.recording.PlaybackMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * A [MotionDataSource] that plays back a pre-recorded CSV trace instead of
 * live sensors.
 *
 * The trace must have a header row with the columns `timestamp_ns`,
 * `linear_x`, `linear_y`, `linear_z`, `roll_rad`, `pitch_rad`, `yaw_rad`.
 * Other columns are ignored; blank lines and lines starting with `#` are skipped.
 *
 * @param csv the full CSV text
 * @param mode [PlaybackMode.RealTime] replays samples with timing
 *   derived from the trace's timestamps; other modes emit them
 *   without delay.
 * @param loop when `true`, restarts from the beginning after the trace
 *   ends.
 * @param coroutineScope optional coroutine scope. When null, a scope is created
 *   internally and cancelled on [stop].
 */
class ReplayMotionDataSource(
    csv: String,
    private val mode: PlaybackMode = PlaybackMode.RealTime(),
    private val loop: Boolean = false,
    private val coroutineScope: CoroutineScope? = null,
) : MotionDataSource {

    /** the raw samples parsed from the trace. */
    val samples: List<FusedMotionData> = parseTrace(csv)

    /**
     * Replay 1 with DROP_OLDEST means emission never waits on a slow collector, which may miss
     * samples.
     */
    private val _fusedMotionData = MutableSharedFlow<FusedMotionData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val fusedMotionData: SharedFlow<FusedMotionData> = _fusedMotionData.asSharedFlow()

    private val _sensorError = MutableSharedFlow<String>()
    override val sensorError: SharedFlow<String> = _sensorError.asSharedFlow()

    /**
     * With no replay, the rate emitted at start reaches only collectors already subscribed, and
     * the emit waits for them.
     */
    private val _measuredSampleRateHz = MutableSharedFlow<Float>()
    override val measuredSampleRateHz: SharedFlow<Float> = _measuredSampleRateHz.asSharedFlow()

    override val isSensorAvailable: Boolean = true

    // Replay has no watchdog; the setting is ignored.
    override fun setWatchdogEnabled(enabled: Boolean) {}

    private var ownedScope: CoroutineScope? = null
    private var replayJob: Job? = null

    private suspend fun emitSamples() {
        // This resets on each pass, so when looping, the first sample follows the last one without
        // a delay.
        var previousTimestamp: Long? = null
        for (sample in samples) {
            if (mode is PlaybackMode.RealTime && previousTimestamp != null) {
                val deltaNs = sample.timestamp - previousTimestamp
                // The timestamp gap is scaled by the multiplier and truncated to whole
                // milliseconds. For example, 20_000_000 ns at multiplier 2.0 gives 10 ms. Gaps
                // under 1 ms and negative gaps get no delay.
                val delayMs = (deltaNs / 1_000_000.0 / mode.multiplier).toLong()
                if (delayMs > 0) delay(delayMs)
            }
            _fusedMotionData.emit(sample)
            // Let the collectors run before the next sample is emitted
            yield()
            previousTimestamp = sample.timestamp
        }
    }

    override fun start() {
        // stop any previous playback
        stop()
        // A scope passed in by the caller is never cancelled here. Only a scope created here is
        // stored, for stop to cancel.
        val scope = coroutineScope ?: CoroutineScope(Dispatchers.Default).also {
            ownedScope = it
        }

        replayJob = scope.launch {
            // surface the trace's effective rate on measuredSampleRateHz
            traceSampleRateHz()?.let { _measuredSampleRateHz.emit(it) }
            // The do-while runs at least one pass, and parseTrace guarantees that samples is
            // non-empty.
            do {
                emitSamples()
            } while (loop)
        }
    }

    override fun stop() {
        replayJob?.cancel()
        replayJob = null
        ownedScope?.cancel()
        ownedScope = null
        // clear the replay buffer so stale samples don't reach a later collector
        _fusedMotionData.resetReplayCache()
    }

    /** The trace's effective sample rate from the first/last timestamps, or
     * null when it can't be derived (fewer than 2 samples or a degenerate
     * duration). Used to prime [measuredSampleRateHz] during replay. */
    private fun traceSampleRateHz(): Float? {
        if (samples.size < 2) return null
        // Only the two endpoints count. For example, 101 samples spanning 1_000_000_000 ns give
        // 100 intervals, so 100 Hz.
        val durationNs = samples.last().timestamp - samples.first().timestamp
        if (durationNs <= 0) return null
        // intra-sample intervals = size - 1 over the full span
        return ((samples.size - 1) * 1_000_000_000.0 / durationNs).toFloat()
    }

    private companion object {
        // CSV column names
        private const val COL_TIMESTAMP_NS = "timestamp_ns"
        private const val COL_LINEAR_X = "linear_x"
        private const val COL_LINEAR_Y = "linear_y"
        private const val COL_LINEAR_Z = "linear_z"
        private const val COL_ROLL_RAD = "roll_rad"
        private const val COL_PITCH_RAD = "pitch_rad"
        private const val COL_YAW_RAD = "yaw_rad"

        /**
         * indexOf takes the first match, so a duplicated name maps to its first column. A missing
         * name throws IllegalArgumentException.
         */
        private fun parseTraceCol(header: List<String>, name: String): Int =
            header.indexOf(name).also {
                require(it >= 0) { "required column '$name' missing from header $header" }
            }

        /**
         * Parses a raw session CSV into [FusedMotionData] rows.
         */
        fun parseTrace(csv: String): List<FusedMotionData> {
            // Blank and #-prefixed lines are dropped before the header is taken, so comments may
            // come before it. A '#' after leading spaces is not skipped.
            val lines = csv.lineSequence()
                .filter { line -> isDataLine(line) }
                .iterator()
            require(lines.hasNext()) { "trace has no header row" }
            val header = lines.next().split(',').map { it.trim() }

            val tsCol = parseTraceCol(header, COL_TIMESTAMP_NS)
            val pitchCol = parseTraceCol(header, COL_PITCH_RAD)
            val yawCol = parseTraceCol(header, COL_YAW_RAD)
            val rollCol = parseTraceCol(header, COL_ROLL_RAD)
            val laxCol = parseTraceCol(header, COL_LINEAR_X)
            val layCol = parseTraceCol(header, COL_LINEAR_Y)
            val lazCol = parseTraceCol(header, COL_LINEAR_Z)

            // row counts only the data lines left after filtering, starting at zero. Error
            // messages add 1, so the number may differ from the file line number.
            val parsed = lines.asSequence()
                .mapIndexed { row, line ->
                    parseDataRow(header, laxCol, layCol, lazCol, rollCol, pitchCol,
                        yawCol, tsCol, row, line)
                }
                .toList()
            require(parsed.isNotEmpty()) { "trace has a header but no data rows" }
            return parsed
        }

        private fun isDataLine(line: String): Boolean =
            line.isNotBlank() && !line.startsWith("#")

        private fun parseDataRow(
            header: List<String>,
            laxCol: Int,
            layCol: Int,
            lazCol: Int,
            rollCol: Int,
            pitchCol: Int,
            yawCol: Int,
            tsCol: Int,
            row: Int,
            line: String,
        ): FusedMotionData {
            val fields = line.split(',').map { it.trim() }
            // Extra trailing fields are allowed, but a short row throws. Unparseable numbers throw
            // NumberFormatException from toFloat or toLong.
            require(fields.size >= header.size) {
                "data row ${row + 1} has ${fields.size} fields, header has ${header.size}"
            }
            return FusedMotionData(
                linearX = fields[laxCol].toFloat(),
                linearY = fields[layCol].toFloat(),
                linearZ = fields[lazCol].toFloat(),
                roll = RollRadians(rollCol.value(fields)),
                pitch = PitchRadians(pitchCol.value(fields)),
                yaw = YawRadians(yawCol.value(fields)),
                timestamp = fields[tsCol].toLong(),
            )
        }

        /** Reads the field at this column index as a Float. */
        private fun Int.value(fields: List<String>) = fields[this].toFloat()
    }
}
