@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.color

import androidx.compose.ui.graphics.colorspace.Rgb

/**
 * Applies one of the transfer functions of [rgb], keeping values within its range.
 */
class ScaleMapper(
    val rgb: Rgb,
    val mode: Int,
) : (Double) -> Double {

    /**
     * Any mode other than 0 takes the oetfOrig branch.
     */
    override fun invoke(value: Double): Double = when (mode) {
        // Clamp the input first, then transform it.
        0 -> rgb.eotfOrig.invoke(value.coerceIn(rgb.getMinValue(0).toDouble(), rgb.getMaxValue(0).toDouble()))
        // Transform first, then clamp the result.
        else -> rgb.oetfOrig.invoke(value).coerceIn(rgb.getMinValue(0).toDouble(), rgb.getMaxValue(0).toDouble())
    }
}
