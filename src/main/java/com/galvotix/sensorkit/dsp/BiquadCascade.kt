package com.galvotix.sensorkit.dsp

/**
 * Cascade of second-order IIR (biquad) bandpass filter stages.
 *
 * Processes individual float samples, suitable for streaming sensor data.
 *
 * @param sampleRate Sampling rate in Hz
 * @param lowCutoff Lower cutoff frequency in Hz
 * @param highCutoff Upper cutoff frequency in Hz
 */
public class BiquadCascade(
    sampleRate: Float,
    lowCutoff: Float,
    highCutoff: Float,
) {
    /**
     * Coefficients are fixed at construction. Build a new cascade to change the rate or cutoffs.
     */
    public val stages: Array<BiquadFilter> = computeBandpassStages(sampleRate, lowCutoff, highCutoff)

    /**
     * Processes a single sample through all filter stages.
     *
     * @param sample Input float value
     * @return Filtered output
     */
    public fun process(sample: Float): Float {
        var value = sample
        // Stages run in order, and each stage's output feeds the next.
        for (stage in stages) {
            value = stage.process(value)
        }
        return value
    }

    /**
     * Resets internal state of all filter stages.
     *
     * Call when applying filter to a new series.
     */
    public fun reset() {
        for (stage in stages) {
            stage.reset()
        }
    }

    public companion object {
        /**
         * Computes SOS coefficients for a 2nd-order bandpass filter.
         *
         * Designed via bilinear transform with pre-warping to match analog prototype
         * cutoffs at center frequency and bandwidth.
         *
         * @return Array of 2 identical BiquadFilter stages
         */
        private fun computeBandpassStages(
            sampleRate: Float,
            low: Float,
            high: Float,
        ): Array<BiquadFilter> {
            // Ensure safe bounds (Nyquist limit)
            val nyquist = sampleRate / 2f
            // Keeps tan's argument below π/2. With sampleRate 50, high is capped at 24.5 Hz. If
            // safeHigh falls below about 0.111 Hz, the coerceIn range below is empty and throws
            // IllegalArgumentException.
            val safeHigh = high.coerceAtMost(nyquist * 0.98f)

            // Low cutoff should always be less than high cutoff.
            // Clamp it to be at least 0.1Hz (to avoid DC/0Hz issues) and at most 90% of high.
            val safeLow = low.coerceIn(0.1f, safeHigh * 0.9f)

            // Pre-warp the cutoff frequencies to account for bilinear transform frequency warping
            val tanPiLow = kotlin.math.tan(Math.PI.toDouble() * safeLow / sampleRate.toDouble())
            val tanPiHigh = kotlin.math.tan(Math.PI.toDouble() * safeHigh / sampleRate.toDouble())

            // Analog cutoffs in rad/s are 2·fs·tan(π·f/fs). For fs 100 and f 10 this gives about
            // 64.98 rather than 62.83.
            val wc1 = 2.0 * sampleRate * tanPiLow
            val wc2 = 2.0 * sampleRate * tanPiHigh

            // Center frequency (geometric mean) and bandwidth in analog domain
            val wc0 = kotlin.math.sqrt(wc1 * wc2)
            val bw = wc2 - wc1

            // Second-order bilinear transform coefficients
            val k = 2.0 * sampleRate // transform constant

            val b0Raw = k * bw
            val b2Raw = -k * bw
            // These come from the bilinear transform of H(s) = bw·s / (s² + bw·s + wc0²) with s =
            // k(1 − z⁻¹)/(1 + z⁻¹). b1 is zero, which places zeros at DC and Nyquist.
            val a0Raw = k * k + k * bw + wc0 * wc0
            val a1Raw = -2.0 * k * k + 2.0 * wc0 * wc0
            val a2Raw = k * k - k * bw + wc0 * wc0

            // Normalize by a0
            val b0 = (b0Raw / a0Raw).toFloat()
            val b2 = (b2Raw / a0Raw).toFloat()
            val a1 = (a1Raw / a0Raw).toFloat()
            val a2 = (a2Raw / a0Raw).toFloat()

            // 2 cascaded stages
            return arrayOf(
                BiquadFilter(b0, 0f, b2, a1, a2),
                BiquadFilter(b0, 0f, b2, a1, a2), // Independent state duplicate
            )
        }
    }
}
