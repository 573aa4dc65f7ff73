/*
 * Serves two unrelated callbacks through untyped fields whose meaning depends on actionId: id 0
 * applies a captured wobble threshold, and any other id places Box children.
 */
package app.sensor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import app.levelbar.CapturedThreshold
import app.sensor.SensorViewModel
import androidx.compose.ui.unit.IntSize
import export.SessionExporter
import kotlin.jvm.internal.Ref

internal class ThresholdCaptureHandler(private val preferences: Any, private val label: Any, private val medianState: Any, private val thresholdState: Any, private val wobbleState: Any, private val messageState: Any, private val actionId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (actionId) {
            // Persists all captured statistics, then adopts the median as the active wobble
            // threshold in state and settings, clears the wobble flag and shows a confirmation
            // with the median to one decimal and the unit.
            0 -> {
                val result = p1 as CapturedThreshold
                val median = result.medianWobble
                (medianState as MutableState<Any?>).value = median
                val ps = (preferences as SensorViewModel).settings
                ps.putFloat("captured_threshold_median", median)
                ps.putFloat("captured_threshold_p90", result.p90Wobble)
                ps.putFloat("captured_threshold_min", result.minWobble)
                ps.putFloat("captured_threshold_max", result.maxWobble)
                ps.settings.putInt("captured_threshold_samples", result.sampleCount)
                ps.settings.putLong("captured_threshold_time", result.capturedAtMs)
                (thresholdState as MutableState<Any?>).value = median
                ps.putFloat("wobble_threshold", median)
                (wobbleState as MutableState<Any?>).value = false
                val unit = label as String
                (messageState as MutableState<Any?>).value = "Threshold captured: ${SessionExporter.formatDecimal(median.toDouble(), 1)} $unit"
            }
            else -> {
                // Here the fields are reused as the placeables, their measurables, the measure
                // scope for layout direction, the box width and height refs, and the alignment; a
                // mismatch with the id throws on the casts.
                val scope = p1 as Placeable.PlacementScope
                val placeables = preferences as Array<out Placeable>
                for (index in placeables.indices) {
                    val placeable = placeables[index]
                    // Each child is aligned on its own within the full box, so children overlap.
                    placeInBox(scope, placeable, (label as List<Measurable>)[index], (medianState as MeasureScope).layoutDirection, (thresholdState as Ref.IntRef).element, (wobbleState as Ref.IntRef).element, messageState as Alignment)
                }
            }
        }
    }
}

/** Box's child placement (the library's own placeInBox is private): aligns the child in the box. */
private fun placeInBox(scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: androidx.compose.ui.unit.LayoutDirection, boxWidth: Int, boxHeight: Int, alignment: Alignment) {
    // align returns the offset for the child size within the box; Center puts a 20x10 child in a
    // 100x50 box at 40, 20.
    with(scope) { placeable.place(alignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection)) }
}
