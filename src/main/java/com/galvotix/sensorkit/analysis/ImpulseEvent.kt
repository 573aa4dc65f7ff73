/*
 * One detected impulse: peak time, peak magnitude and the preceding average magnitude.
 */
package com.galvotix.sensorkit.analysis

data class ImpulseEvent(
    val timestampMs: Long,
    val peakMagnitudeMps2: Float,
    val preEventAverage: Float
)
