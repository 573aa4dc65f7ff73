/*
 * Drives a progress value and a label while recording, then finishes once. Each pass sets progress
 * from the change in k7.f_2.a.h().b() since the start, divided by 3000, and picks a label by
 * threshold. When progress reaches 1 it marks the state finished, shows doneLabel, calls the
 * haptic callback and then onDone.
 */
package app.levelbar

class ProgressAnimator(
	val isRecording: Boolean,
	val startLabel: String,
	val midLabel: String,
	val lowLabel: String,
	val idleLabel: String,
	val doneLabel: String,
	val onFinishedHaptic: u6.a_2,
	val onDone: () -> Unit,
	val progress: S0.f0_2,
	val labelState: S0.a0_2<String>,
	val finishedState: S0.a0_2<Boolean>,
) : suspend (n7.A_2) -> Unit {

	override suspend fun invoke(scope: n7.A_2) {
		if (!this.isRecording) return
		val startTime = k7.f_2.a.h().b()
		val duration = 3000L

		while (this.progress.h() < 1f && this.isRecording) {
			n7.C_2.n(50L)
			this.progress.j(c7.a_2.q((k7.f_2.a.h().b() - startTime).toFloat() / duration, 0f, 1f))
			// Thresholds are checked from highest down, so 0.6 picks midLabel; below 0.25 the
			// label is left as it was.
			when {
				this.progress.h() >= 0.9f -> this.labelState.value = this.startLabel
				this.progress.h() >= 0.5f -> this.labelState.value = this.midLabel
				this.progress.h() >= 0.25f -> this.labelState.value = this.lowLabel
			}
		}

		// The finishing steps run only if progress actually reached 1 when the loop ended.
		if (this.progress.h() >= 1f) {
			this.finishedState.value = true
			this.labelState.value = this.doneLabel
			this.onFinishedHaptic.b()
			n7.C_2.n(500L)
			this.onDone.invoke()
		}
	}
}
