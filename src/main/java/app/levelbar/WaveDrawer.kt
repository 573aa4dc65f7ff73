/*
 * Draws a banded ring along an arc that leaves a gap of arcDegrees, with an optional radial glow.
 * It takes 61 samples along the arc. Each sample gets a radius from the base radius plus a sine
 * wobble that grows with progress, and a band thickness from a bulge profile, the amplitude and
 * the level. Three layers of different thickness and alpha are each traced out along the arc and
 * back, then filled.
 */
package app.levelbar

import androidx.compose.runtime.State as c1_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class WaveDrawer(
	val amplitude: Float,
	val levelState: c1_2<Float>,
	val colorState: c1_2<Color>,
	val arcDegrees: c1_2<Float>,
	val highlightAlpha: c1_2<Float>,
	val baseAlpha: c1_2<Float>,
	val progressState: c1_2<Float>,
	val showGlow: androidx.compose.runtime.MutableState<Boolean>,
	val glowState: c1_2<Float>,
) : (DrawScope) -> Unit {

	override fun invoke(drawScope: DrawScope) {
		val size = drawScope.size.packedValue
		val w = Float.fromBits((size shr 32).toInt())
		val h = Float.fromBits((size and 0xffffffffL).toInt())
		val centerX = w / 2f
		val centerY = h / 2f
		val baseRadius = minOf(w, h) / 2f
		// The level is read as dp, converted to pixels and scaled by amplitude to give the full
		// band-thickness scale.
		val maxAmpPx = drawScope.run { levelState.value.dp.toPx() } * this.amplitude
		val waveColor = this.colorState.value
		val currentArcDegrees = this.arcDegrees.value
		val frontAlpha = this.highlightAlpha.value
		val backAlpha = this.baseAlpha.value
		val progress = this.progressState.value.coerceIn(0f, 1f)
		// The arc value is the open gap of the ring, converted to radians
		val gapRadians = currentArcDegrees * (Math.PI / 180.0)
		// The gap always stays centred on -2π/3: a 60° gap starts the arc at -π/2 and sweeps 300°
		// to 7π/6.
		val startAngle = gapRadians / 2 - 2.0 * Math.PI / 3.0
		val arcSweep = Math.PI * 2.0 - gapRadians
		// Below half a degree the ring is treated as closed, which turns off the end fades.
		val isFullCircle = currentArcDegrees < 0.5f
		val rawWaves = 60

		// 61 entries, so index 60 lands exactly on t = 1, the far end of the arc.
		val waveData = FloatArray(61) { i ->
			val t = i.toFloat() / rawWaves
			// The thickness bulges toward the middle, from 1 at the ends to 1.2 at t = 0.5.
			val base = sin(Math.PI.toFloat() * t) * 0.2f + 1f
			val swing = 0.15f * progress * sin((t * arcSweep + startAngle).toFloat() * 2f + 0.5f)
			// Open arcs fade in and out at both ends
			val fade = when {
				isFullCircle -> 1f
				// The ends taper linearly from 0.3 to full: t = 0.025 gives 0.3 + 0.35 = 0.65.
				t < 0.05f -> 0.3f + 0.7f * (t / 0.05f)
				t > 0.95f -> 0.3f + 0.7f * ((1f - t) / 0.05f)
				else -> 1f
			}
			(base + swing) * fade
		}

		val phi = DoubleArray(61) { i ->
			i.toDouble() / rawWaves * arcSweep + startAngle
		}

		val noisyRadius = FloatArray(61) { i ->
			val angle = phi[i]
			// The progress-scaled wobble can reach about ±5.8% of the radius (0.025 + 0.018 + 0.01
			// + 0.005), plus a fixed ripple of about ±1%, so at progress 0 the ring is nearly
			// round.
			val nr = (
				sin(angle * 2.0 + 0.0) * 0.025 +
					sin(angle * 3.0 + 1.7) * 0.018 +
					sin(angle * 5.0 + 0.4) * 0.01 +
					sin(angle * 7.0 + 2.9) * 0.005
				).toFloat() * progress +
				1f + (sin(angle * 5.0 + 1.3).toFloat() * 0.004f + sin(angle * 3.0 + 0.7).toFloat() * 0.006f)
			nr * baseRadius
		}

		// Thickness multipliers paired with layerAlphas by index; layers are drawn in this order,
		// so each narrower layer paints over the wider one.
		val layers = arrayOf(1.6f, 1f, 0.35f)
		val layerAlphas = floatArrayOf(frontAlpha, 0.6f * backAlpha, backAlpha)

		for (li in layers.indices) {
			val multiplier = layers[li]
			val layerAlpha = layerAlphas[li].coerceIn(0f, 1f)
			val path = Path()

			// The outer edge runs forward along the arc.
			for (j in 0 until (rawWaves + 1)) {
				val offset = waveData[j] * maxAmpPx * multiplier / 2f
				val radius = (noisyRadius[j] + offset).toDouble()
				val x = centerX + (cos(phi[j]) * radius).toFloat()
				val y = centerY + (sin(phi[j]) * radius).toFloat()
				if (j == 0) {
					path.moveTo(x, y)
				} else {
					path.lineTo(x, y)
				}
			}

			// The inner edge runs backward, so the path encloses the band rather than crossing
			// itself.
			for (j in rawWaves downTo 0) {
				val offset = waveData[j] * maxAmpPx * multiplier / 2f
				val radius = (noisyRadius[j] - offset).toDouble()
				path.lineTo(
					centerX + (cos(phi[j]) * radius).toFloat(),
					centerY + (sin(phi[j]) * radius).toFloat(),
				)
			}

			path.close()
			drawScope.drawPath(path, waveColor.copy(alpha = layerAlpha))
		}

		if (this.showGlow.value) {
			val glowRadius = minOf(w, h) / 2f
			// The glow spans half the shorter side and fades from 30% of glowState to transparent
			// at its edge.
			val glowAlpha = this.glowState.value * 0.3f
			val glowColor = this.colorState.value.copy(alpha = glowAlpha)
			val colors = listOf(glowColor, Color.Transparent)
			drawScope.drawCircle(Brush.radialGradient(colors, drawScope.center, glowRadius))
		}
	}
}
