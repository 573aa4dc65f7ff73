package app.sensor.ui

import app.levelbar.CapturedThreshold
import app.sensor.SensorViewModel

/**
 * Threshold capture (Settings → Capture threshold): while the view model's request stands, the
 * Home screen hands each live wobble reading here. Once the hold has been measured for
 * [durationMs], the readings are summed up (median, 90th percentile, min, max), handed to
 * [onCaptured] (ThresholdCaptureHandler, which makes the median the wobble threshold) and the
 * request is cleared.
 */
class ThresholdCapture(private val durationMs: Long = 5_000L) {
    private val readings = ArrayList<Float>()
    private var startMs = -1L

    fun onReading(viewModel: SensorViewModel, wobbleMoa: Float, nowMs: Long, onCaptured: (Any) -> Unit) {
        if (!viewModel.thresholdCaptureRequested.value) return
        if (startMs < 0) startMs = nowMs
        readings.add(wobbleMoa)
        if (nowMs - startMs < durationMs) return
        val sorted = readings.sorted()
        val mid = sorted.size / 2
        val median = if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid - 1] + sorted[mid]) / 2f
        val p90 = sorted[((sorted.size - 1) * 0.9f).toInt()]
        readings.clear()
        startMs = -1L
        viewModel.clearThresholdCaptureRequest()
        onCaptured(CapturedThreshold(median, p90, sorted.first(), sorted.last(), sorted.size, System.currentTimeMillis()))
    }
}
