/*
 * Paints the trend chart when it is invoked as the Canvas draw lambda. It reserves padding around
 * a plot area and places everything with pointX and pointY on a fixed 0 to 100 percentage scale.
 * Layers are drawn in order: grid lines with their labels, the optional dashed target line and its
 * label, the connecting line, the colored dots, and then the x-axis numbers. Later layers paint
 * over earlier ones, so the dots sit on top of the line.
 */
package app.trend

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * points is the visible slice and allPoints the full series it came from; the gap between their
 * sizes offsets the x-axis numbering.
 */
class TrendChartCanvas(
    val textMeasurer: TextMeasurer,
    val target: Float?,
    val targetLabel: String,
    val points: List<Float>,
    val average: Float,
    val allPoints: List<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        val w = size.width
        val h = size.height
        val padLeft = 40.dp.toPx()
        val padRight = 16.dp.toPx()
        val padTop = 16.dp.toPx()
        val padBottom = 28.dp.toPx()
        // These are the plot area's dimensions inside the padding, and the wider left pad leaves
        // room for the y labels; for example, a width of 400 px at density 1 gives 400 - 40 - 16 =
        // 344.
        val chartW = w - padLeft - padRight
        val chartH = h - padTop - padBottom

        // Draw grid lines (0%, 25%, 50%, 75%, 100%)
        for (percent in listOf(0f, 25f, 50f, 75f, 100f)) {
            val y = pointY(padTop, chartH, percent)
            drawLine(
                color = AppColors.grid,
                start = Offset(padLeft, y),
                end = Offset(w - padRight, y),
                strokeWidth = 0.5.dp.toPx(),
            )
            val label = percent.toInt().toString()
            val measured = textMeasurer.measure(
                label, TextStyle(color = AppColors.textSecondary, fontSize = 10.sp)
            )
            // Each percentage label is right-aligned 4 dp left of the plot area and vertically
            // centered on its grid line.
            drawText(
                textLayoutResult = measured,
                topLeft = Offset(padLeft - measured.size.width - 4.dp.toPx(), y - measured.size.height / 2f),
            )
        }

        // Draw target line (dashed)
        if (target != null) {
            val y = pointY(padTop, chartH, target)
            drawLine(
                color = AppColors.target,
                start = Offset(padLeft, y),
                end = Offset(w - padRight, y),
                strokeWidth = 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)),
            )
            val label = targetLabel
            val measured = textMeasurer.measure(
                label, TextStyle(color = AppColors.target, fontSize = 9.sp)
            )
            // The target label is right-aligned at the plot's right edge and sits 2 dp above the
            // dashed line.
            drawText(
                textLayoutResult = measured,
                topLeft = Offset(w - padRight - measured.size.width, y - measured.size.height - 2.dp.toPx()),
            )
        }

        // Draw line + dots
        if (points.size >= 2) {
            // A path needs at least two points, so a single point appears only as its dot.
            val path = Path()
            points.forEachIndexed { i, v ->
                val x = pointX(points, padLeft, chartW, i)
                val y = pointY(padTop, chartH, v)
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            drawPath(path = path, color = AppColors.textPrimary, style = Stroke(width = 2.dp.toPx()))
        }

        points.forEachIndexed { i, v ->
            val x = pointX(points, padLeft, chartW, i)
            val y = pointY(padTop, chartH, v)
            // A value equal to the average counts as positive and gets the positive color.
            val dotColor = if (v >= average) AppColors.positive else AppColors.negative
            drawCircle(color = dotColor, radius = 5.dp.toPx(), center = Offset(x, y))
        }

        // X-axis labels: numbered by position within all points
        points.forEachIndexed { idx, _ ->
            val i = allPoints.size - points.size + idx
            val x = pointX(points, padLeft, chartW, idx)
            // Labels are 1-based positions in the full list; with 15 points and 10 shown, idx 0
            // gives i 5 and the label 6, and idx 9 gives the label 15.
            val label = (i + 1).toString()
            val measured = textMeasurer.measure(
                label, TextStyle(color = AppColors.textSecondary, fontSize = 10.sp)
            )
            drawText(
                textLayoutResult = measured,
                topLeft = Offset(x - measured.size.width / 2f, h - padBottom + 4.dp.toPx()),
            )
        }
    }
}
