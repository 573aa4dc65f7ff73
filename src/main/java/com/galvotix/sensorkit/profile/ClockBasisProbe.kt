package com.galvotix.sensorkit.profile

/**
 * Classifies each observed sensor's event-timestamp clock basis from a [ClockCaptureResult].
 *
 * Per sensor: compute per-event offsets of `elapsedRealtimeNs` and `nanoTimeNs` against
 * `eventTimestamp` and their drift rate (via least squares for drift), detect batch delivery
 * (mean inter-event dt exceeding [BATCH_MEAN_MEDIAN_FACTOR] × median; records before gaps
 * exceeding [BATCH_GAP_FACTOR] × median are kept), and select the basis whose offset is
 * stable and drift negligible.
 *
 * Single-basis platform ([ClockCaptureResult.platformSingleClock]): all sensors are assigned
 * [ClockBasis.DOCUMENTED_BOOT_TIME] without per-sensor measurement. The reported offset is the
 * `elapsedRealtimeNs - nanoTimeNs` boot offset of the last record (diagnostic only).
 */
class ClockBasisProbe {

    /**
     * The output order follows the order of captures.
     */
    fun analyze(captures: List<ClockCaptureResult>, source: ProbeSource): ClockBasisReport =
        ClockBasisReport(
            source = source,
            perSensor = captures.map(::analyzeOne),
        )

    private fun analyzeOne(result: ClockCaptureResult): SensorClockAnalysis {
        val records = result.records
        val n = records.size

        if (result.platformSingleClock) {
            // Documented shortcut: no per-sensor measurement on a single-clock platform.
            val offsetNs = if (records.isNotEmpty()) {
                // An empty capture reports a 0 offset.
                records.last().elapsedRealtimeNs - records.last().nanoTimeNs
            } else {
                0L
            }
            // Equal consecutive timestamps count as inversions too.
            val inversions = records.zipWithNext().count { (a, b) -> b.eventTimestampNs <= a.eventTimestampNs }
            return SensorClockAnalysis(
                sensorType = result.sensorType,
                verdict = ClockBasis.DOCUMENTED_BOOT_TIME,
                matchedCandidates = emptyList<String>(),
                ambiguous = false,
                elapsedVsMonotonicDivergenceNs = offsetNs,
                offsetToVerdictClockNs = 0L,
                driftNsPerS = 0.0,
                monotonicityViolations = inversions,
                batchingDetected = false,
                sampleCount = n,
            )
        }

        // Per-sensor measurement path (used when the platform has independent clock domains).
        val analysis = SensorClockAnalysis(
            sensorType = result.sensorType,
            verdict = ClockBasis.UNKNOWN,
            matchedCandidates = emptyList<String>(),
            ambiguous = false,
            elapsedVsMonotonicDivergenceNs = 0L,
            offsetToVerdictClockNs = 0L,
            driftNsPerS = 0.0,
            monotonicityViolations = 0,
            batchingDetected = false,
            sampleCount = n,
        )
        // Too few samples yields UNKNOWN with zeroed offsets and zero inversions.
        if (n < MIN_SAMPLES) {
            return analysis
        }

        // Boot offset between elapsedRealtime and nanoTime, taken from the last record.
        val offsetElapsedRealtime = records.last().elapsedRealtimeNs - records.last().nanoTimeNs
        val inversions = records.zipWithNext().count { (a, b) -> b.eventTimestampNs <= a.eventTimestampNs }

        // Batch delivery: mean inter-event dt far above the median dt.
        val dtNs = records.zipWithNext().map { (a, b) -> b.nanoTimeNs - a.nanoTimeNs }
        val medDtNs = dtNs.median()
        val meanDtNs = if (dtNs.isEmpty()) 0.0 else dtNs.map { it.toDouble() }.average()
        // A zero median (most deltas equal to zero) never counts as batching. With a 5 ms median,
        // the mean must exceed 25 ms.
        val hasBatch = medDtNs > 0L && meanDtNs > BATCH_MEAN_MEDIAN_FACTOR * medDtNs
        val batchIdx = if (hasBatch && dtNs.isNotEmpty()) {
            // dtNs[i] is the gap between record i and i + 1, so index i marks the last record
            // before a long gap. With a 10 ms median and factor 3, only gaps over 30 ms count. The
            // last record is always added to close the final batch.
            dtNs.indices.filter { dtNs[it] > BATCH_GAP_FACTOR * medDtNs }.toSet() + setOf(records.lastIndex)
        } else {
            emptySet()
        }

        // Under batch delivery keep only records followed by a large gap, plus the last record.
        val uniqueRecords = if (batchIdx.isEmpty()) records else records.filterIndexed { i, _ -> i in batchIdx }

        data class Fit(val name: String, val medianOffset: Long, val drift: Double)

        // Compute per-basis median offset and drift, filter ACCEPT criteria.
        val candidates = listOf(
            "ELAPSED_REALTIME" to { r: ClockSampleRecord -> r.elapsedRealtimeNs },
            "MONOTONIC" to { r: ClockSampleRecord -> r.nanoTimeNs },
        ).map { (name, getBasis) ->
            val offsets = uniqueRecords.map { getBasis(it) - it.eventTimestampNs }
            val medOff = offsets.median()
            val drift = driftSlopeNsPerS(uniqueRecords.map(getBasis), offsets)
            Fit(name = name, medianOffset = medOff, drift = drift)
        }

        // Both bounds are strict, so an offset of exactly 100 ms is rejected.
        val acceptable = candidates.filter { kotlin.math.abs(it.medianOffset) < MATCH_OFFSET_TOLERANCE_NS && kotlin.math.abs(it.drift) < MATCH_DRIFT_TOLERANCE_NS_PER_S }
        // ELAPSED_REALTIME wins whenever both bases pass.
        val best = acceptable.firstOrNull { it.name == "ELAPSED_REALTIME" } ?: acceptable.firstOrNull()
        val ambiguous = acceptable.size > 1

        return analysis.copy(
            verdict = when (best?.name) {
                "ELAPSED_REALTIME" -> ClockBasis.ELAPSED_REALTIME
                "MONOTONIC" -> ClockBasis.MONOTONIC
                else -> ClockBasis.UNKNOWN
            },
            matchedCandidates = acceptable.map { it.name },
            ambiguous = ambiguous,
            elapsedVsMonotonicDivergenceNs = offsetElapsedRealtime,
            offsetToVerdictClockNs = best?.medianOffset ?: 0L,
            driftNsPerS = best?.drift ?: 0.0,
            monotonicityViolations = inversions,
            batchingDetected = hasBatch,
        )
    }

    /**
     * Drift slope (ns of `basis - event` offset per second of basis time), via least squares.
     * Returns 0.0 when the denominator vanishes (degenerate xs).
     */
    private fun driftSlopeNsPerS(basisNs: List<Long>, offsetNs: List<Long>): Double {
        // basisNs must be non-empty. analyzeOne guarantees this, because n >= MIN_SAMPLES and the
        // filtered set always keeps the last record.
        val t0 = basisNs.first()
        // Rebasing on the first sample in Long before scaling keeps small differences from being
        // lost in Double and gives a slope in ns per second.
        val xs = basisNs.map { (it - t0) / 1e9 }
        val ys = offsetNs.map { it.toDouble() }
        val mx = xs.average()
        val my = ys.average()
        val denom = xs.sumOf { (it - mx) * (it - mx) }
        // If every basis time is equal, the slope is undefined and reported as 0.0.
        if (denom == 0.0) return 0.0
        val numer = xs.zip(ys).sumOf { (x, y) -> (x - mx) * (y - my) }
        return numer / denom
    }

    private companion object {
        const val MIN_SAMPLES = 20
        const val BATCH_GAP_FACTOR = 3.0
        const val BATCH_MEAN_MEDIAN_FACTOR = 5.0
        /** ACCEPT threshold: median offset and drift both below this (100ms, 1ms/s). */
        const val MATCH_OFFSET_TOLERANCE_NS = 100_000_000L
        const val MATCH_DRIFT_TOLERANCE_NS_PER_S = 1_000_000.0
    }
}

/** Median (upper-middle for even sizes); 0 for an empty list. */
fun List<Long>.median(): Long = if (isEmpty()) 0L else sorted()[size / 2]
