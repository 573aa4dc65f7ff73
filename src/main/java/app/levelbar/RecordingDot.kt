/*
 * Composable body that emits one box node over the screen and puts a rounded surface inside it,
 * whose content is RecordingDotContent built from all five fields. The box is set up with its
 * policy, locals, key hash and modifier in the same fixed sequence used in RecordingIndicator, and
 * the final p(true) call closes it. Changing that sequence or dropping the closing call would
 * leave the node calls unbalanced.
 */
package app.levelbar

import P0.R3_2
import S0.c1_2
import app.theme.AppColors
import app.ui.RecordingDotContent
import t0.z0_2

class RecordingDot(
	val dotSize: Float,
	val pulseState: c1_2<Float>,
	val onDismiss: () -> Unit,
	val isVisibleState: S0.a0_2<Boolean>,
	val contentState: S0.a0_2<String>,
) : (l0.A_2, S0.m_2, Int) -> Unit {

	override fun invoke(scope: l0.A_2, composer: S0.m_2, unused: Int) {
		val modifier = g1.o_2.a
		val overlayModifier = o0.z_2.e(z0_2.c, n1.s_2.c(0.8f, n1.s_2.b), n1.A_2.b)
		val boxPolicy = t0.n_2.d(g1.c_2.Y, false)

		// Full-screen box node
		val composerImpl = composer as S0.r_2
		val boxHash = composerImpl.T.hashCode()
		val boxLocals = composerImpl.l()
		val boxModifier = g1.a_2.d(composer, overlayModifier)
		val nodeFactory = G1.g_2.b
		composerImpl.d0()
		if (composerImpl.S) {
			composerImpl.k(nodeFactory)
		} else {
			composerImpl.n0()
		}
		S0.s_2.E(composer, G1.g_2.f, boxPolicy)
		S0.s_2.E(composer, G1.g_2.e, boxLocals)
		S0.s_2.w(composer, boxHash, G1.g_2.g)
		S0.s_2.A(composer, G1.g_2.h)
		S0.s_2.E(composer, G1.g_2.d, boxModifier)

		// The content lambda is wrapped under a fixed integer key and gets the dot size, pulse,
		// dismiss callback and both state holders unchanged.
		R3_2.a(
			t0.b_2.y(modifier, 32f),
			z0.e_2.a(16f),
			AppColors.surface,
			0L,
			0f,
			0f,
			a1.i_2.c(
				-1939263606,
				RecordingDotContent(this.dotSize, this.pulseState, this.onDismiss, this.isVisibleState, this.contentState),
				composer,
			),
			composer,
			12583302,
			120,
		)
		// Pairs with the d0() call that opened the box.
		composerImpl.p(true)
	}
}
