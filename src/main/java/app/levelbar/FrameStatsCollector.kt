/*
 * Samples frame times for three seconds and reports summary statistics once. Each call returns at
 * once unless isActive is true; otherwise it stamps startTime, clears frameTimes and polls every
 * 16 ms, updating elapsed. After 3000 ms it sorts a copy of the samples and builds a
 * CapturedThreshold from the middle, 90th-percentile, smallest and largest values, the count and a
 * timestamp. It then clears isActive and calls onResult.
 */
package app.levelbar

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FrameStatsCollector(
	val frameTimes: SnapshotStateList<Float>,
	val onResult: (CapturedThreshold) -> Unit,
	val isActive: androidx.compose.runtime.MutableState<Boolean>,
	val startTime: androidx.compose.runtime.MutableState<Long>,
	val elapsed: androidx.compose.runtime.MutableState<Long>,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		if (!this.isActive.value) return
		this.startTime.value = Clock.System.now().toEpochMilliseconds()
		this.frameTimes.clear()

		while (this.isActive.value) {
			val clock = Clock.System
			this.elapsed.value = clock.now().toEpochMilliseconds() - this.startTime.value
			if (this.elapsed.value >= 3000L) {
				// Copying first means later appends to frameTimes can't change the list while it
				// is sorted and indexed.
				val samples = this.frameTimes.toList()
				val threshold = if (samples.isEmpty()) {
					// With no samples, fixed defaults are reported with a count of zero.
					CapturedThreshold(5f, 10f, 0f, 20f, 0, clock.now().toEpochMilliseconds())
				} else {
					val arr = samples.sorted()
					CapturedThreshold(
						(arr[arr.size / 2] as Number).toFloat(),
						(arr[minOf((arr.size * 0.9).toInt(), arr.size - 1)] as Number).toFloat(),
						(arr.first() as Number).toFloat(),
						(arr.last() as Number).toFloat(),
						samples.size,
						clock.now().toEpochMilliseconds(),
					)
				}
				// isActive is cleared before onResult runs, so the callback already sees the
				// collector as stopped.
				this.isActive.value = false
				this.onResult.invoke(threshold)
				return
			}
			delay(16L)
		}
	}
}
