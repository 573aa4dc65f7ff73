/*
 * Turns per-sensor clock captures into a serializable report. For each capture it looks up the
 * matching hardware spec and derives a nominal rate from minDelayUs. It then averages consecutive
 * timestamp gaps into rates on both clocks and takes percentiles of the event-clock gaps. Output
 * keeps the order of the captures.
 */
package com.galvotix.sensorkit.profile

import kotlin.math.ceil

/**
 * For each capture, compares every record with the previous one, computing the inter-sample
 * gap both on the sensor event clock and on the host nano clock.
 */
class MaxRateProbe {

    private fun hzFromGaps(gapsNs: List<Long>): Float {
        val meanGapMs = gapsNs.map { it / 1_000_000f }.average().toFloat()
        // The mean gap is in milliseconds, so a mean gap of 5 ms gives 1000 / 5 = 200 Hz. A
        // non-positive mean returns 0 instead of dividing.
        return if (meanGapMs > 0f) 1000f / meanGapMs else 0f
    }

    private fun percentile(sorted: List<Float>, pct: Float): Float {
        if (sorted.isEmpty()) return 0f
        // Uses nearest rank: with 10 gaps at 0.95, ceil(9.5) = 10, minus 1 gives index 9, the
        // largest. The clamp keeps pct 0 at index 0.
        val idx = (ceil(pct * sorted.size).toInt() - 1).coerceIn(0, sorted.size - 1)
        return sorted[idx]
    }

    fun analyze(
        captures: List<ClockCaptureResult>,
        hardware: List<SensorHardwareSpec>,
        source: ProbeSource,
    ): MaxRateReport {
        val perSensor = captures.map { result ->
            val hw = hardware.firstOrNull { it.sensorType == result.sensorType }
            // A minDelayUs of 4000 gives 250 Hz. A missing spec or a delay of zero or less leaves
            // the rate null.
            val nominalHz = hw?.minDelayUs?.takeIf { it > 0 }?.let { 1_000_000f / it.toInt() }
            // Fewer than two records give no gap, so every rate and jitter value is reported as
            // zero.
            if (result.records.size < 2) {
                return@map SensorRateAnalysis(
                    sensorType      = result.sensorType,
                    achievedHzEventClock      = 0f,
                    achievedHzArrivalClock  = 0f,
                    jitterP50Ms        = 0f,
                    jitterP95Ms        = 0f,
                    jitterP99Ms        = 0f,
                    vendorClaimedMaxHz       = nominalHz,
                    permissionCapSuspected = false,
                    sampleCount     = result.records.size,
                )
            }

            val eventGaps = result.records.zipWithNext { a, b -> b.eventTimestampNs - a.eventTimestampNs }
            val hostGaps  = result.records.zipWithNext { a, b -> b.nanoTimeNs - a.nanoTimeNs }

            val measuredHz     = hzFromGaps(eventGaps)
            val measuredHzHost = hzFromGaps(hostGaps)
            // The jitter percentiles come only from the event-clock gaps, sorted in milliseconds.
            val gapsMs         = eventGaps.map { it / 1_000_000f }.sorted()

            // Delivered rate sits around 200 Hz while the advertised minimum delay allows more than 250 Hz.
            val consistent = measuredHz in 190f..210f && (nominalHz ?: 0f) > 250f

            SensorRateAnalysis(
                sensorType            = result.sensorType,
                achievedHzEventClock            = measuredHz,
                achievedHzArrivalClock        = measuredHzHost,
                jitterP50Ms              = percentile(gapsMs, 0.50f),
                jitterP95Ms              = percentile(gapsMs, 0.95f),
                jitterP99Ms              = percentile(gapsMs, 0.99f),
                vendorClaimedMaxHz             = nominalHz,
                permissionCapSuspected = consistent,
                sampleCount           = result.records.size,
            )
        }

        return MaxRateReport(source, perSensor)
    }
}
