/*
 * Composable body that lays out one horizontal strip with elapsed time as mm:ss, a divider, and a
 * nested row holding a coloured mark, "Stable" and the score as a percentage. When shotCount is
 * positive, a further divider and a nested row with "Shots" and the count follow. Each row node
 * repeats the same set-up sequence after d0() and ends with p(true). The shots section is
 * bracketed by a0 and p(false) on both branches, each with its own key.
 */
package app.levelbar

import P0.o4_2
import app.theme.AppColors
import t0.u0_2
import t0.z0_2

class RecordingIndicator(
	val score: Float,
	val shotCount: Int,
	val elapsedMillis: Long,
) : (l0.A_2, S0.m_2, Int) -> Unit {

	override fun invoke(scope: l0.A_2, composer: S0.m_2, unused: Int) {
		val modifier = g1.o_2.a
		val rectangleShape = n1.A_2.b
		val indicatorModifier = t0.b_2.z(
			o0.z_2.e(
				k1.g_2.b(H1.N_2.s(modifier, "recording_indicator"), z0.e_2.a(20f)),
				n1.s_2.c(0.9f, AppColors.surface),
				rectangleShape,
			),
			16f,
			8f,
		)
		val centerVertically = g1.c_2.n0

		// Outer row node
		val rowPolicy = u0_2.a(t0.h_2.h(12f), centerVertically, composer, 54)
		val composerImpl = composer as S0.r_2
		val rowHash = composerImpl.T.hashCode()
		val rowLocals = composerImpl.l()
		val rowModifier = g1.a_2.d(composer, indicatorModifier)
		val nodeFactory = G1.g_2.b
		composerImpl.d0()
		if (composerImpl.S) {
			composerImpl.k(nodeFactory)
		} else {
			composerImpl.n0()
		}
		// The setter references are kept in locals so the nested rows below can pass them in the
		// same order.
		val setMeasurePolicy = G1.g_2.f
		S0.s_2.E(composer, setMeasurePolicy, rowPolicy)
		val setLocals = G1.g_2.e
		S0.s_2.E(composer, setLocals, rowLocals)
		val setCompositeKeyHash = G1.g_2.g
		S0.s_2.w(composer, rowHash, setCompositeKeyHash)
		val updateNode = G1.g_2.h
		S0.s_2.A(composer, updateNode)
		val setModifier = G1.g_2.d
		S0.s_2.E(composer, setModifier, rowModifier)

		// Integer division drops partial seconds, and minutes do not wrap into hours: 125400 ms
		// gives 2 and 5, and 3725000 ms gives 62 and 5.
		val totalSeconds = (this.elapsedMillis / 1000).toInt()
		val minutes = totalSeconds / 60
		val seconds = totalSeconds % 60
		val boldWeight = V1.v_2.k0
		val fontFamily = V1.j.C
		// Values below 10 get a leading zero, so 2 minutes 5 seconds shows as "02:05".
		o4_2.c(
			"${if (minutes < 10) "0$minutes" else minutes.toString()}:${if (seconds < 10) "0$seconds" else seconds.toString()}",
			null,
			AppColors.textPrimary,
			z.c_2.D(16),
			boldWeight,
			fontFamily,
			0L, null, null, 0L, 0, false, 0, 0, null,
			composer,
			1597824,
			0,
			261930,
		)
		o4_2.c(
			"|",
			null,
			AppColors.divider,
			z.c_2.D(16),
			null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
			composer,
			24966,
			0,
			262122,
		)

		// Score row node
		val scoreRowPolicy = u0_2.a(t0.h_2.h(6f), centerVertically, composer, 54)
		val scoreRowHash = composerImpl.T.hashCode()
		val scoreRowLocals = composerImpl.l()
		val scoreRowModifier = g1.a_2.d(composer, modifier)
		composerImpl.d0()
		if (composerImpl.S) {
			composerImpl.k(nodeFactory)
		} else {
			composerImpl.n0()
		}
		S0.s_2.E(composer, setMeasurePolicy, scoreRowPolicy)
		S0.s_2.E(composer, setLocals, scoreRowLocals)
		S0.s_2.w(composer, scoreRowHash, setCompositeKeyHash)
		S0.s_2.A(composer, updateNode)
		S0.s_2.E(composer, setModifier, scoreRowModifier)

		// Checks run from the highest threshold down, so 85 gives success, 65 gives secondary and
		// 49.9 gives danger; 80 and 50 themselves fall into the higher band.
		val scoreColor = when {
			this.score >= 80f -> AppColors.success
			this.score >= 50f -> AppColors.secondary
			else -> AppColors.danger
		}
		// A small mark filled with scoreColor, so it matches the percentage text.
		t0.n_2.a(
			o0.z_2.e(k1.g_2.b(z0_2.j(modifier, 8f), z0.e_2.a), scoreColor, rectangleShape),
			composer,
			0,
		)
		o4_2.c(
			"Stable",
			null,
			AppColors.secondary,
			z.c_2.D(14),
			null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
			composer,
			24966,
			0,
			262122,
		)
		// toInt() truncates, so 99.7 shows as "99%" while its colour still follows the unrounded
		// value.
		o4_2.c(
			"${this.score.toInt()}%",
			null,
			scoreColor,
			z.c_2.D(16),
			boldWeight,
			fontFamily,
			0L, null, null, 0L, 0, false, 0, 0, null,
			composer,
			1597440,
			0,
			261930,
		)
		// Closes the score row; the divider and shots section after it sit back in the outer row.
		composerImpl.p(true)

		// With zero or negative shots, nothing follows the score.
		if (this.shotCount > 0) {
			// Each branch calls a0 with its own key and ends with p(false), so both paths keep the
			// group calls matched.
			composerImpl.a0(-2012589895)
			o4_2.c(
				"|",
				null,
				AppColors.divider,
				z.c_2.D(16),
				null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				composer,
				24966,
				0,
				262122,
			)

			// Shots row node
			val shotsRowPolicy = u0_2.a(t0.h_2.h(4f), centerVertically, composer, 54)
			val shotsRowHash = composerImpl.T.hashCode()
			val shotsRowLocals = composerImpl.l()
			val shotsRowModifier = g1.a_2.d(composer, modifier)
			composerImpl.d0()
			if (composerImpl.S) {
				composerImpl.k(nodeFactory)
			} else {
				composerImpl.n0()
			}
			S0.s_2.E(composer, setMeasurePolicy, shotsRowPolicy)
			S0.s_2.E(composer, setLocals, shotsRowLocals)
			S0.s_2.w(composer, shotsRowHash, setCompositeKeyHash)
			S0.s_2.A(composer, updateNode)
			S0.s_2.E(composer, setModifier, shotsRowModifier)

			o4_2.c(
				"Shots",
				null,
				AppColors.secondary,
				z.c_2.D(14),
				null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				composer,
				24966,
				0,
				262122,
			)
			o4_2.c(
				this.shotCount.toString(),
				null,
				AppColors.textPrimary,
				z.c_2.D(16),
				boldWeight,
				fontFamily,
				0L, null, null, 0L, 0, false, 0, 0, null,
				composer,
				1597824,
				0,
				261930,
			)
			// The first call closes the shots row node, and the second closes the group opened by
			// a0.
			composerImpl.p(true)
			composerImpl.p(false)
		} else {
			composerImpl.a0(-2011700970)
			composerImpl.p(false)
		}
		// Closes the outer row opened at the top.
		composerImpl.p(true)
	}
}
