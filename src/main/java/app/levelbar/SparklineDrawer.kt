/*
 * Implements (DrawScope) -> Unit so an instance can be handed straight to a draw call. It reads a
 * WobbleHistory ring buffer: index is the filled count up to 300, count is the write position, and
 * sum is the running peak as PeakSampler stores it. It first draws a dashed threshold line, then
 * rebuilds three caller-owned paths from the samples and strokes each one. The paths are reset on
 * every call, so their contents last one frame only.
 */
package app.levelbar

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Draws the sparkline: a dashed threshold line, then the history as a polyline split into three paths by level.
class SparklineDrawer(

    private val history: WobbleHistory,

    private val warningThreshold: Float,

    private val lineColor: Color,

    private val normalPath: Path,

    private val warningPath: Path,

    private val criticalPath: Path,

    private val normalColor: Color,

    private val glowAlpha: Float,

    private val criticalColor: Color,

    private val redrawState: MutableIntState,

) : (DrawScope) -> Unit {

    /**
     * The suppression covers the local that is read only for its state subscription.
     */
    @Suppress("UNUSED_EXPRESSION")
    override fun invoke(drawScope: DrawScope) {
        // Reading the counter makes the drawing follow each new sample.
        val _touch = redrawState.intValue
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        val histSize = history.index
        // Fewer than two samples make no segment, and the guard also keeps histSize - 1 from being
        // zero below.
        if (histSize < 2) return

        val buckets = history.samples
        // The scale is the larger of three times the threshold and 10% above the peak. With
        // threshold 1 and peak 5, yScale = max(3, 5.5) = 5.5, so the peak plots at about 91% of
        // the height and the threshold at about 18%.
        val yScale = maxOf(warningThreshold * 3f, history.sum * 1.1f)
        // The scale is zero or negative only when both the threshold and the peak are at most
        // zero; nothing is drawn then.
        if (yScale <= 0f) return

        // The history is a ring buffer of 300 samples; once full, the oldest sample sits at the write position.
        val dataStart = if (history.index < 300) 0 else history.count

        // Y grows downward, so a value of 0 maps to the bottom edge and yScale to the top.
        val threshY = canvasHeight - (warningThreshold / yScale) * canvasHeight
        drawScope.drawLine(
            color = lineColor.copy(alpha = 0.4f),
            start = Offset(0f, threshY),
            end = Offset(canvasWidth, threshY),
            strokeWidth = with(drawScope) { 1.dp.toPx() },
            cap = StrokeCap.Butt,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f))
        )

        // The paths are reused between frames, so the previous frame's segments must be cleared
        // first.
        normalPath.reset()
        warningPath.reset()
        criticalPath.reset()

        val firstRaw = buckets[dataStart]
        var prevX = 0f
        var prevY = canvasHeight - (firstRaw / yScale) * canvasHeight
        // The samples span the full width. For example, 300 samples on a 598 px canvas give a 2 px
        // step.
        val xStep = if (histSize > 1) canvasWidth / (histSize - 1) else 0f

        for (i in 1 until histSize) {
            val rawValue = buckets[(dataStart + i) % 300]
            val currX = i * xStep
            val currY = canvasHeight - (rawValue / yScale) * canvasHeight

            // Each segment takes its band from its end sample. With threshold 1, a value of 0.8 is
            // normal, 1.5 is warning and 2.5 is critical.
            val pathToUse = when {
                rawValue <= warningThreshold -> normalPath
                rawValue <= 2f * warningThreshold -> warningPath
                else -> criticalPath
            }
            // Each segment starts with its own moveTo, so a band's path holds separate pieces and
            // bands never join across a color change.
            pathToUse.moveTo(prevX, prevY)
            pathToUse.lineTo(currX, currY)
            prevX = currX
            prevY = currY
        }

        // Round caps stretch each separate segment by half the stroke width at both ends, so
        // neighboring pieces overlap where they meet.
        val strokeStyle = Stroke(
            width = with(drawScope) { 2.dp.toPx() },
            cap = StrokeCap.Round,
            join = StrokeJoin.Miter
        )
        // Each band is stroked in its own color at the glow alpha.
        drawScope.drawPath(normalPath, color = normalColor.copy(alpha = glowAlpha), style = strokeStyle)
        // The warning band reuses lineColor, the threshold line's color, but at glowAlpha instead
        // of 0.4.
        drawScope.drawPath(warningPath, color = lineColor.copy(alpha = glowAlpha), style = strokeStyle)
        drawScope.drawPath(criticalPath, color = criticalColor.copy(alpha = glowAlpha), style = strokeStyle)
    }
}
