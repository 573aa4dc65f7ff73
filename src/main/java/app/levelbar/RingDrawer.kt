package app.levelbar

import S0.c1_2

class RingDrawer(
	val value: Float,
	val maxValue: Float,
	val color: Long,
	val strokeWidth: Float,
	val glowColor: Long,
	val pulseState: c1_2<Float>,
	val alphaState: c1_2<Float>,
	val isHighlighted: S0.a0_2<Boolean>,
) : (p1.d_2) -> Unit {

	override fun invoke(drawScope: p1.d_2) {
		val size = drawScope.c()
		// Width is in the high 32 bits and height in the low 32 bits, each stored as float bits.
		val w = Float.fromBits((size shr 32).toInt())
		val h = Float.fromBits((size and 0xffffffffL).toInt())
		val baseRadiusPx = minOf(w, h) / 2f
		val baseDiameterPx = baseRadiusPx * 0.75f

		val dashPattern = n1.L_2.a(floatArrayOf(8f, 8f))
		// On a 200×100 canvas, the radius is 50 and the base is 37.5. A value/max ratio of 0.5
		// then gives 18.75, and the ratio is clamped to 0.1–0.9.
		val normalizedDiameter = c7.a_2.q(this.value / this.maxValue, 0.1f, 0.9f) * baseDiameterPx
		val pulseRadius = this.pulseState.value * normalizedDiameter
		val stroke = p1.h_2((if (this.isHighlighted.value) 4f else 2f) * this.strokeWidth, 0f, 0, 0, dashPattern, 14)

		p1.d_2.D(
			drawScope,
			n1.s_2.c(this.alphaState.value, this.color),
			pulseRadius,
			drawScope.X(),
			stroke,
			104,
		)

		val fillFraction = c7.a_2.q(this.value * 2f / this.maxValue, 0.15f, 0.95f)
		val fillDiameter = fillFraction * baseDiameterPx
		// The second ring uses twice the ratio, clamped to 0.15–0.95. It is drawn only when it
		// lies more than 10 px outside the pulse radius.
		if (fillDiameter > pulseRadius + 10f) {
			p1.d_2.D(
				drawScope,
				n1.s_2.c(0.25f, this.glowColor),
				fillDiameter,
				drawScope.X(),
				p1.h_2(this.strokeWidth * 2f, 0f, 0, 0, dashPattern, 14),
				104,
			)
		}
	}
}
