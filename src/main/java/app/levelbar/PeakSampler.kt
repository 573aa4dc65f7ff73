package app.levelbar

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Samples the value into the 300-sample history every 33 ms, keeps the running peak and bumps the redraw counter.
class PeakSampler(

    private val history: WobbleHistory,

    private val valueState: State<Float>,

    private val invalidator: MutableIntState,

) {

    suspend fun sampleLoop() {
        while (true) {
            // The delay runs before each sample, so the first sample lands 33 ms after start. The
            // loop only ends when the coroutine is cancelled at this suspension point.
            delay(33L) // 33 ms ≈ 30 FPS
            var peak = valueState.value
            // When the buffer is full and the overwritten sample was the peak, the peak has to be searched again.
            val wasFull = history.index == 300 &&
                      history.samples[history.count] == history.sum

            // The new sample replaces the oldest one at the write position.
            history.samples[history.count] = peak
            history.count = (history.count + 1) % 300
            // index counts filled slots and stops at 300.
            if (history.index < 300) history.index++

            if (wasFull) {
                val sz = history.index
                peak = if (sz == 0) 0f else {
                    // The full-buffer rescan only runs at 300 samples, where start is the write
                    // position and therefore the oldest sample.
                    val start = if (sz < 300) 0 else history.count
                    var best = history.samples[start]
                    for (i in 1 until sz) {
                        val v = history.samples[(start + i) % 300]
                        if (v > best) best = v
                    }
                    best
                }
            } else {
                // Keeps the larger of the new sample and the old peak. A NaN sample also falls
                // back to the old peak.
                if (!(peak > history.sum)) peak = history.sum
            }
            history.sum = peak

            // The drawer reads this counter, so bumping it schedules a redraw.
            invalidator.intValue = invalidator.intValue + 1
        }
    }
}
