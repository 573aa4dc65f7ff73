package com.galvotix.sensorkit.motion

/**
 * Accumulates inter-sample intervals to measure actual sensor delivery rate.
 * Call [onSample] with each timestamp in nanoseconds.
 * After [probeCount] samples, returns the measured rate once.
 * Subsequent calls return null until [reset].
 */
class SampleRateEstimator(private val probeCount: Int = 100) {

    private val timestamps = ArrayList<Long>(probeCount)
    private var emitted = false

    /**
     * @param timestampNanos sensor timestamp in nanoseconds
     * @return measured Hz once [probeCount] samples have arrived, otherwise null
     */
    fun onSample(timestampNanos: Long): Float? {
        if (emitted) return null
        timestamps.add(timestampNanos)
        if (timestamps.size < probeCount) return null
        // Set before the interval check, so an unusable measurement still ends probing; results
        // stay null until reset().
        emitted = true

        // probeCount timestamps give probeCount-1 intervals; for example, 100 samples 10 ms apart
        // average 10 ms, which gives 100 Hz.
        val avgIntervalMs = timestamps.zipWithNext { a, b -> (b - a) / 1_000_000f }.average().toFloat()
        timestamps.clear()
        if (avgIntervalMs <= 0f) return null
        val hz = 1000f / avgIntervalMs
        // With probeCount 1 there are no intervals, and the resulting NaN is rejected here.
        return hz.takeIf { it.isFinite() && it > 0f }
    }

    fun reset() {
        timestamps.clear()
        emitted = false
    }
}
