package app.sensor.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import app.device.DeviceInfo2
import app.levelbar.CapturedThreshold
import app.sensor.SensorViewModel
import app.state.BooleanState
import kotlin.jvm.internal.Ref

/**
 * The slots are untyped because their meaning depends on actionId, so each branch casts them
 * differently.
 */
internal class ThresholdCaptureHandler(private val preferences: Any, private val label: Any, private val medianState: Any, private val thresholdState: Any, private val wobbleState: Any, private val messageState: Any, private val actionId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (actionId) {
            // Stores the full capture stats for ThresholdSaveHandler to read back, then makes the
            // median the active wobble threshold.
            0 -> {
                val result = p1 as CapturedThreshold
                val median = result.medianWobble
                (medianState as BooleanState).value = median
                val ps = (preferences as SensorViewModel).settings
                ps.putFloat("captured_threshold_median", median)
                ps.putFloat("captured_threshold_p90", result.p90Wobble)
                ps.putFloat("captured_threshold_min", result.minWobble)
                ps.putFloat("captured_threshold_max", result.maxWobble)
                // Here the value comes before the key.
                ps.settings.putInt(result.sampleCount, "captured_threshold_samples")
                ps.settings.putLong(result.capturedAtMs, "captured_threshold_time")
                (thresholdState as BooleanState).value = median
                ps.putFloat("wobble_threshold", median)
                (wobbleState as BooleanState).value = false
                // The message shows the median to one decimal place, followed by the unit label.
                val unit = label as String
                (messageState as BooleanState).value = "Threshold captured: ${DeviceInfo2.formatDecimal(median, 1)} $unit"
            }
            else -> {
                // label must hold a measurable at every placeable index, in the same order.
                val scope = p1 as Placeable.PlacementScope
                val placeables = preferences as Array<out Placeable>
                for (index in placeables.indices) {
                    val placeable = placeables[index]
                    t0.n_2.b(scope, placeable, (label as List<Measurable>)[index], (medianState as MeasureScope).layoutDirection, (thresholdState as Ref.IntRef).element, (wobbleState as Ref.IntRef).element, (messageState as t0.p_2).a)
                }
            }
        }
    }
}
