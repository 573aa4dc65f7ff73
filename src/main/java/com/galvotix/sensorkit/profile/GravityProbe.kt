/*
 * Reads up to sampleCount accelerometer samples from the flow, then reports the mean and
 * population standard deviation of their vector magnitudes. It flags the mean as verified when it
 * lies within 0.5 of 9.81.
 */
package com.galvotix.sensorkit.profile

import com.galvotix.sensorkit.motion.RawAccelData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Gravity sanity probe: collect accelerometer samples and compare their mean magnitude against ~9.81 m/s².
 */
class GravityProbe(private val sampleCount: Int = 100) {

    suspend fun measure(accelFlow: Flow<RawAccelData>): GravityMeasurement {
        val samples = accelFlow.take(sampleCount).toList()
        // If the flow ends before yielding any sample, the result is zeros and verified false.
        if (samples.isEmpty()) return GravityMeasurement(0f, 0f, false)

        val magnitudes = samples.map { sqrt(it.x * it.x + it.y * it.y + it.z * it.z) }
        val mean = magnitudes.average().toFloat()
        val stdDev = sqrt(magnitudes.map { (it - mean) * (it - mean) }.average().toFloat())
        // For example, a mean of 9.5 gives |9.5 − 9.81| = 0.31, which is below 0.5, so verified is
        // true.
        val verified = abs(mean - 9.81f) < 0.5f

        return GravityMeasurement(mean, stdDev, verified)
    }
}
