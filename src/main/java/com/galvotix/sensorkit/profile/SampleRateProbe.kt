/*
 * Collects up to sampleCount readings from a flow and turns the gaps between consecutive
 * timestamps into milliseconds. Their mean is reported as a rate, and their population standard
 * deviation as jitter.
 */
package com.galvotix.sensorkit.profile

import com.galvotix.sensorkit.motion.RawAccelData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlin.math.sqrt

/**
 * Measures actual sensor sampling rate vs requested rate.
 * Collects N samples and computes mean interval + jitter.
 */
class SampleRateProbe(
    private val sampleCount: Int = 100,
) {
    suspend fun measure(
        flow: Flow<RawAccelData>,
        requestedHz: Float = 50f,
    ): SampleRateMeasurement {
        val samples = flow.take(sampleCount).toList()
        // With fewer than two samples there is no interval, so a zero rate and zero jitter are
        // returned; this happens when the flow completes early.
        if (samples.size < 2) {
            return SampleRateMeasurement(
                requestedHz = requestedHz,
                actualHz = 0f,
                jitterMs = 0f,
            )
        }

        // Intervals — timestamps are in nanoseconds
        val intervalsMs =
            samples
                .zipWithNext { a, b ->
                    (b.timestamp - a.timestamp) / 1_000_000f
                }

        val meanInterval = intervalsMs.average().toFloat()
        // Example: a 20 ms mean interval gives 1000 / 20 = 50 Hz; a zero mean gives 0 rather than
        // dividing by zero.
        val actualHz = if (meanInterval > 0f) 1000f / meanInterval else 0f
        val variance = intervalsMs.map { (it - meanInterval) * (it - meanInterval) }.average().toFloat()
        val jitter = sqrt(variance)

        return SampleRateMeasurement(
            requestedHz = requestedHz,
            actualHz = actualHz,
            jitterMs = jitter,
        )
    }
}
