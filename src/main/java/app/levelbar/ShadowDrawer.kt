/*
 * Draws a horizontal and a vertical line through the centre of the drawing area with drawGlowLine,
 * then two thin stroked circles around that centre with d_2.D. Sizes come from the Long returned
 * by c(): its high 32 bits are read as the width and its low 32 bits as the height. packOffset
 * builds every point in that same packed form.
 */
package app.levelbar

import drawing.d_2
import drawing.h_2

class ShadowDrawer(
    val color: Long,
    val radius: Float,
    val alpha: Float
) : (d_2) -> Unit {
    override fun invoke(drawBehind: d_2) {
        with(drawBehind) {
            val width = Float.fromBits((c() shr 32).toInt())
            val two = 2f
            val centerX = width / two
            val centerY = Float.fromBits((c() and 0xffffffffL).toInt()) / two
            // spread is 22% of the shorter side. For a 400 by 300 area, the centre is (200, 150),
            // spread is 66 and the rings get radii 33 and 99.
            val spread = minOf(
                Float.fromBits((c() shr 32).toInt()),
                Float.fromBits((c() and 0xffffffffL).toInt())
            ) * 0.22f

            // Horizontal line through the center
            val left = packOffset(0f, centerY)
            val right = packOffset(Float.fromBits((c() shr 32).toInt()), centerY)
            val center = packOffset(centerX, centerY)
            // radius only feeds the colour factors, 0.25 for lines and 0.08 for rings, while alpha
            // scales every stroke width.
            val lineAlpha = radius * 0.25f
            val lineWidth = z(two)
            val blurDp = 0.3f
            val blurWidth = z(blurDp) * alpha
            drawGlowLine(drawBehind, left, right, center, color, lineAlpha, lineWidth * alpha, blurWidth)

            // Vertical line through the center
            val top = packOffset(centerX, 0f)
            val height = Float.fromBits((c() and 0xffffffffL).toInt())
            drawGlowLine(
                drawBehind,
                top,
                packOffset(centerX, height),
                packOffset(centerX, centerY),
                color,
                lineAlpha,
                z(two) * alpha,
                z(blurDp) * alpha
            )

            // Two faint stroked rings around the center
            val ringColor = n1.s_2.c(radius * 0.08f, color)
            listOf(0.5f * spread, spread * 1.5f).forEach { ringRadius ->
                d_2.D(
                    drawBehind,
                    ringColor,
                    ringRadius,
                    packOffset(centerX, centerY),
                    h_2(z(0.5f) * alpha, 0f, 0, 0, null, 30),
                    104
                )
            }
        }
    }

    // Packs x into the high and y into the low 32 bits, as an offset is stored.
    private fun packOffset(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
