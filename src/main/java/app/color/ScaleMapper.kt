package app.color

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
        0 -> rgb.eotfOrig.invoke(value.coerceIn(rgb.min, rgb.max))
        // Transform first, then clamp the result.
        else -> rgb.oetfOrig.invoke(value).coerceIn(rgb.min, rgb.max)
    }
}
