package app.levelbar

class FrameStatsCollector(
	val frameTimes: e1.s_2<Float>,
	val onResult: (CapturedThreshold) -> Unit,
	val isActive: S0.a0_2<Boolean>,
	val startTime: S0.a0_2<Long>,
	val elapsed: S0.a0_2<Long>,
) : suspend (n7.A_2) -> Unit {

	override suspend fun invoke(scope: n7.A_2) {
		if (!this.isActive.value) return
		this.startTime.value = k7.f_2.a.h().b()
		this.frameTimes.clear()

		while (this.isActive.value) {
			val clock = k7.f_2.a
			this.elapsed.value = clock.h().b() - this.startTime.value
			// A capture ends only after 3000 ms of elapsed time. An empty sample list falls back
			// to fixed values with a count of 0.
			if (this.elapsed.value >= 3000L) {
				val samples = e1.t_2.f(this.frameTimes).c
				val threshold = if (samples.isEmpty()) {
					CapturedThreshold(5f, 10f, 0f, 20f, 0, clock.h().b())
				} else {
					val arr = L6.m_2.C1(samples)
					CapturedThreshold(
						(arr[arr.size / 2] as Number).toFloat(),
						(arr[minOf((arr.size * 0.9).toInt(), arr.size - 1)] as Number).toFloat(),
						(L6.m_2.g1(arr) as Number).toFloat(),
						(L6.m_2.o1(arr) as Number).toFloat(),
						samples.size,
						clock.h().b(),
					)
				}
				// The flag is cleared before the callback, so the loop does not run again.
				this.isActive.value = false
				this.onResult.invoke(threshold)
				return
			}
			n7.C_2.n(16L)
		}
	}
}
