package com.galvotix.sensorkit.profile

import com.galvotix.sensorkit.motion.RawAccelData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlin.math.sqrt

/**
 * Measures sensor noise characteristics by computing standard deviation
 * of raw readings.
 */
class NoiseProbe(
    private val sampleCount: Int = 100
) {
    /**
     * Collect [sampleCount] samples from the raw accel flow and compute
     * standard deviation per axis.
     */
    suspend fun measure(rawAccelFlow: Flow<RawAccelData>): NoiseMeasurement {
        // take() stops after sampleCount items. A shorter flow yields fewer samples, and a flow
        // that never completes or emits suspends here.
        val samples = rawAccelFlow
            .take(sampleCount)
            .toList()

        // An empty flow reports zero noise on every axis, not an error.
        if (samples.isEmpty()) {
            return NoiseMeasurement(stdDevX = 0f, stdDevY = 0f, stdDevZ = 0f)
        }

        val noiseX = stdDev(samples.map { it.x })
        val noiseY = stdDev(samples.map { it.y })
        val noiseZ = stdDev(samples.map { it.z })

        return NoiseMeasurement(stdDevX = noiseX, stdDevY = noiseY, stdDevZ = noiseZ)
    }

    private fun stdDev(values: List<Float>): Float {
        if (values.isEmpty()) return 0f
        val mean = values.average().toFloat()
        // Population variance, divided by n. For example, values 1 and 3 give mean 2, variance 1
        // and deviation 1.
        val variance = values.map { (it - mean) * (it - mean) }.average().toFloat()
        return sqrt(variance)
    }
}
