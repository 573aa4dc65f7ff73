/*
 * Checks ButterworthFilter as a low-pass after updateCoefficients(0.2), and checks
 * StabilityAlgorithmConfig's tremor band-pass design at 50 Hz for 2.5–5 Hz against the DEFAULT
 * coefficients.
 */
package com.galvotix.sensorkit.filter

import com.galvotix.sensorkit.analysis.StabilityAlgorithmConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.abs

class ButterworthFilterTest {
    @Test
    fun lowPassKeepsASteadyLevelAndRemovesNyquistVibration() {
        val filter = ButterworthFilter().apply { updateCoefficients(10f / 50f) }
        val steady = (1..200).map { filter.filter(1f) }.last()
        assertEquals(1f, steady, 1e-3f)

        filter.reset()
        // Alternating ±1 is the highest frequency a sampled signal can carry. After 180 settling
        // samples, the last 20 outputs must all be near zero.
        val shaken = (1..200).map { filter.filter(if (it % 2 == 0) 1f else -1f) }.takeLast(20)
        assertEquals(0f, shaken.maxOf { abs(it) }, 1e-3f)
    }

    @Test
    fun bandPassAtFiftyHzRebuildsTheShippedTremorCoefficients() {
        val (b, a) = StabilityAlgorithmConfig.computeTremorCoefficients(50f, 2.5f, 5f)
        val shipped = StabilityAlgorithmConfig.DEFAULT
        assertEquals(shipped.tremorBpB[0], b[0], 1e-4f)
        // A second-order band-pass numerator has a zero middle term and b2 = −b0.
        assertEquals(-b[0], b[2], 1e-6f)
        assertEquals(shipped.tremorBpA[1], a[1], 5e-3f)
        assertEquals(shipped.tremorBpA[2], a[2], 1e-4f)
    }
}
