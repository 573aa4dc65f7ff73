/*
 * Draw callback for a dashed ring whose radius follows value/maxValue and a pulse. The base size
 * is three quarters of half the shorter side. The ring's alpha comes from alphaState, and its
 * stroke is doubled when highlighted. A second, fainter dashed ring at a larger fraction is drawn
 * only when it clears the pulsing ring by more than 10 px.
 */
package app.levelbar

import androidx.compose.runtime.State as c1_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class RingDrawer(
	val value: Float,
	val maxValue: Float,
	val color: Long,
	val strokeWidth: Float,
	val glowColor: Long,
	val pulseState: c1_2<Float>,
	val alphaState: c1_2<Float>,
	val isHighlighted: androidx.compose.runtime.MutableState<Boolean>,
) : (DrawScope) -> Unit {

	override fun invoke(drawScope: DrawScope) {
		val size = drawScope.size.packedValue
		// The packed size holds the width in its upper 32 bits and the height in its lower 32
		// bits.
		val w = Float.fromBits((size shr 32).toInt())
		val h = Float.fromBits((size and 0xffffffffL).toInt())
		val baseRadiusPx = minOf(w, h) / 2f
		val baseDiameterPx = baseRadiusPx * 0.75f

		val dashPattern = PathEffect.dashPathEffect(floatArrayOf(8f, 8f))
		// For a 400×300 canvas the base is 150 × 0.75 = 112.5, and value 30 of 100 gives 0.3 ×
		// 112.5 = 33.75; the fraction is clamped to 0.1 to 0.9.
		val normalizedDiameter = (this.value / this.maxValue).coerceIn(0.1f, 0.9f) * baseDiameterPx
		val pulseRadius = this.pulseState.value * normalizedDiameter
		val stroke = Stroke((if (this.isHighlighted.value) 4f else 2f) * this.strokeWidth, pathEffect = dashPattern)

		drawScope.drawCircle(
			Color(this.color.toULong()).copy(alpha = this.alphaState.value),
			pulseRadius,
			drawScope.center,
			style = stroke,
		)

		// Twice the fraction, clamped to 0.15 to 0.95: value 30 of 100 gives 0.6 × 112.5 = 67.5.
		val fillFraction = (this.value * 2f / this.maxValue).coerceIn(0.15f, 0.95f)
		val fillDiameter = fillFraction * baseDiameterPx
		// With pulse 1 the inner radius is 33.75, and 67.5 exceeds 43.75, so the outer ring is
		// drawn.
		if (fillDiameter > pulseRadius + 10f) {
			drawScope.drawCircle(
				Color(this.glowColor.toULong()).copy(alpha = 0.25f),
				fillDiameter,
				drawScope.center,
				style = Stroke(this.strokeWidth * 2f, pathEffect = dashPattern),
			)
		}
	}
}
