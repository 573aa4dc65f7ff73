package com.galvotix.sensorkit.filter

import com.galvotix.sensorkit.dsp.BiquadFilter
import kotlin.math.PI
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Second-order Butterworth low-pass filter (bilinear transform), one float sample at a time.
 *
 * Passes samples through unchanged until [updateCoefficients] sets a cutoff.
 */
class ButterworthFilter {
    private var stage = BiquadFilter(1f, 0f, 0f, 0f, 0f)

    /**
     * @param normalizedCutoff Cutoff as a fraction of the sample rate (cutoffHz / sampleRateHz),
     *   kept below the Nyquist fraction 0.5. New coefficients start from a cleared state.
     */
    fun updateCoefficients(normalizedCutoff: Float) {
        val fc = normalizedCutoff.coerceIn(1e-4f, 0.49f).toDouble()
        val k = tan(PI * fc)
        val k2 = k * k
        val norm = 1.0 / (1.0 + sqrt(2.0) * k + k2)
        val b0 = (k2 * norm).toFloat()
        stage = BiquadFilter(
            b0,
            2f * b0,
            b0,
            (2.0 * (k2 - 1.0) * norm).toFloat(),
            ((1.0 - sqrt(2.0) * k + k2) * norm).toFloat(),
        )
    }

    fun filter(x: Float): Float = stage.process(x)

    fun reset() {
        stage.reset()
    }
}
