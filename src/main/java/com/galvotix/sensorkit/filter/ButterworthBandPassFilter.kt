package com.galvotix.sensorkit.filter

import kotlin.math.PI
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Butterworth band-pass filter (first-order prototype, so second order overall), designed by the
 * bilinear transform with pre-warped band edges.
 *
 * [b] holds [b0, b1, b2] and [a] holds [a0, a1, a2] with a0 = 1.
 */
class ButterworthBandPassFilter {
    var b: FloatArray = floatArrayOf(1f, 0f, 0f)
        private set
    var a: FloatArray = floatArrayOf(1f, 0f, 0f)
        private set

    fun updateCoefficients(sampleRateHz: Float, lowCutHz: Float, highCutHz: Float) {
        val fs = sampleRateHz.toDouble()
        // Edges stay below Nyquist and the low edge below the high one.
        val high = highCutHz.toDouble().coerceAtMost(fs / 2.0 * 0.98)
        val low = lowCutHz.toDouble().coerceIn(1e-3, high * 0.99)
        val k = 2.0 * fs
        val wc1 = k * tan(PI * low / fs)
        val wc2 = k * tan(PI * high / fs)
        val w0sq = wc1 * wc2
        val bw = wc2 - wc1
        // H(s) = bw·s / (s² + bw·s + w0²) with s = k(1 − z⁻¹)/(1 + z⁻¹).
        val a0 = k * k + k * bw + w0sq
        val b0 = (k * bw / a0).toFloat()
        b = floatArrayOf(b0, 0f, -b0)
        a = floatArrayOf(1f, ((2.0 * w0sq - 2.0 * k * k) / a0).toFloat(), ((k * k - k * bw + w0sq) / a0).toFloat())
    }
}
