/*
 * Renders a time-windowed wobble chart onto a DrawScope in a fixed order, so later layers paint
 * over earlier ones: dashed threshold line, a capped-mode top line, three polylines over the same
 * visible points, capped-point triangles, peak dots, shot boundary lines and the highlight line.
 * Each x and y comes from ChartSections.timeToX and valueToY, given the window start, scale
 * factor, an 8 dp padding and the usable height. In CAPPED mode any value above 20 is left out of
 * every polyline and of the peak markers, and is drawn as a triangle on the top padding line
 * instead.
 */
package app.ui.shots

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.color.TimerColors
import app.export.session.ScaleMode
import app.ui.shots.PeakMoment
import app.ui.shots.WobbleDataPoint
import app.ui.shots.ChartSections
import app.export.TimestampResolver
import com.dralavel.app.data.db.ShotEntity

/**
 * Draws the entire chart in a single Canvas pass: threshold line, wobble lines,
 * peak markers, shot boundary markers, and highlight marker.
 */
internal class ShotChartDrawer(
    val maxValue: Float,
    val mode: ScaleMode,
    val points: List<WobbleDataPoint>,
    val markers: List<PeakMoment>,
    val shots: List<ShotEntity>,
    val highlightTime: Long,
    val windowStart: Long,
    val windowEnd: Long,
    val chartHeight: Float,
    val scaleFactor: Long,
    val shotTimeMapper: TimestampResolver,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val width = size.width
            val height = size.height
            val yPad = 8.dp.toPx()
            // The padding applies on all four sides; usableHeight drops it top and bottom, e.g.
            // height 200 px at 3x density gives yPad 24 px and 152 px usable.
            val usableHeight = height - yPad * 2

            // --- Threshold line ---
            val thresholdY = ChartSections.valueToY(mode, chartHeight, height, yPad, usableHeight, maxValue)
            // Dash intervals are in pixels, not dp: 8 px on and 4 px off regardless of density.
            drawLine(
                color = TimerColors.thresholdLine.copy(alpha = 0.7f),
                start = Offset(yPad, thresholdY),
                end = Offset(width - yPad, thresholdY),
                strokeWidth = 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 4f)),
            )

            // Top reference line in capped mode
            if (mode == ScaleMode.CAPPED) {
                drawLine(
                    color = TimerColors.thresholdLine.copy(alpha = 0.4f),
                    start = Offset(yPad, yPad),
                    end = Offset(width - yPad, yPad),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                )
            }

            // --- Wobble line ---
            val visible = points.filter {
                // Points up to 10% of scaleFactor outside the window are kept, so the lines run on
                // to the chart edges instead of stopping at the first point inside. Example:
                // scaleFactor 10000 gives a 1000 ms margin on each side.
                val margin = scaleFactor * 0.1f
                it.timestampMs >= windowStart - margin && it.timestampMs <= windowEnd + margin
            }

            // Fewer than two visible points skip all three lines and the triangles, while markers,
            // shots and the highlight below still draw.
            if (visible.size >= 2) {
                // Background trail line: single path, broken at capped points
                val trailPath = Path()
                var trailStarted = false
                // The two flags decide between moveTo and lineTo; outside CAPPED mode trailBroken
                // stays false, so the trail is one continuous subpath.
                var trailBroken = false
                visible.forEach { point ->
                    val isCapped = mode == ScaleMode.CAPPED && point.wobbleMoa > 20f
                    val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, point.timestampMs)
                    val y = ChartSections.valueToY(mode, chartHeight, height, yPad, usableHeight, point.wobbleMoa)

                    if (isCapped) {
                        trailBroken = true
                        // Break the path: skip this point
                    } else if (!trailStarted || trailBroken) {
                        // Start a new segment (after a capped point or at the beginning)
                        trailPath.moveTo(x, y)
                        trailStarted = true
                        trailBroken = false
                    } else {
                        trailPath.lineTo(x, y)
                    }
                }
                // The trail is drawn first at 2 dp so the thicker active and out-of-group lines
                // paint over it.
                drawPath(trailPath, color = TimerColors.trailLine, style = Stroke(width = 2.dp.toPx()))

                // Active line segments: within-threshold points at >= 70% of the max value
                // Build a single path, restarting after skipped points
                val activePath = Path()
                var activeStarted = false
                visible.forEach { point ->
                    if (mode == ScaleMode.CAPPED && point.wobbleMoa > 20f) {
                        // Capped point: break the path so next point starts a new moveTo
                        activeStarted = false
                    } else {
                        val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, point.timestampMs)
                        val y = ChartSections.valueToY(mode, chartHeight, height, yPad, usableHeight, point.wobbleMoa)
                        // Example: with maxValue 10, a within-threshold 7.0 qualifies and 6.9 does
                        // not. With maxValue 0, a positive value divides to Infinity and counts as
                        // active, while 0/0 is NaN and does not.
                        val isActive = point.isWithinThreshold && (point.wobbleMoa / maxValue) >= 0.7f
                        if (isActive) {
                            if (!activeStarted) {
                                // A lone active point gets only a moveTo, which strokes nothing,
                                // so isolated active points leave no visible line.
                                activePath.moveTo(x, y)
                                activeStarted = true
                            } else {
                                activePath.lineTo(x, y)
                            }
                        } else {
                            activeStarted = false  // Break the path for inactive points
                        }
                    }
                }
                drawPath(activePath, color = TimerColors.activeLine, style = Stroke(width = 2.5.dp.toPx()))

                // Out-of-group line
                // Group continuous out-of-group segments into polylines so consecutive
                // out-of-group points draw one continuous line.
                val outPath = Path()
                var inOutSegment = false
                visible.forEach { point ->
                    val isCapped = mode == ScaleMode.CAPPED && point.wobbleMoa > 20f
                    if (isCapped) {
                        inOutSegment = false
                    } else if (!point.isWithinThreshold) {
                        val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, point.timestampMs)
                        val y = ChartSections.valueToY(mode, chartHeight, height, yPad, usableHeight, point.wobbleMoa)
                        // As with the active path, a single out-of-group point between breaks adds
                        // only a moveTo and draws nothing.
                        if (!inOutSegment) {
                            outPath.moveTo(x, y)
                            inOutSegment = true
                        } else {
                            outPath.lineTo(x, y)
                        }
                    } else {
                        // In-group point: break the out-of-group polyline
                        inOutSegment = false
                    }
                }
                drawPath(outPath, color = TimerColors.outOfGroup, style = Stroke(width = 2.5.dp.toPx()))

                // Capped point triangles (> 20 in capped mode), one path per point
                if (mode == ScaleMode.CAPPED) {
                    // Apex half a size above yPad and base half a size below, so each triangle is
                    // centred on the top padding line; e.g. 24 px spans yPad - 12 to yPad + 12.
                    val triangleSize = 8.dp.toPx()
                    visible.forEach { point ->
                        if (point.wobbleMoa > 20f) {
                            val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, point.timestampMs)
                            val y = yPad
                            // Upward pointing triangle
                            val trianglePath = Path()
                            trianglePath.moveTo(x, y - triangleSize / 2)
                            trianglePath.lineTo(x - triangleSize / 2, y + triangleSize / 2)
                            trianglePath.lineTo(x + triangleSize / 2, y + triangleSize / 2)
                            trianglePath.close()
                            drawPath(trianglePath, color = TimerColors.outOfGroup, style = Fill)
                        }
                    }
                }
            }

            // --- Peak markers ---
            markers.forEach { marker ->
                if (marker.timeMs in windowStart..windowEnd) {
                    // Peaks above 20 in CAPPED mode get no circle, matching the polylines that
                    // also leave such values out.
                    if (mode == ScaleMode.CAPPED && marker.wobbleMoa > 20f) return@forEach
                    // Unlike the point filter, markers, shots and the highlight use the exact
                    // window with no margin, inclusive at both ends.
                    val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, marker.timeMs.toFloat())
                    val y = ChartSections.valueToY(mode, chartHeight, height, yPad, usableHeight, marker.wobbleMoa)
                    drawCircle(TimerColors.outOfGroup, radius = 6.dp.toPx(), center = Offset(x, y))
                    drawCircle(TimerColors.markerCenter, radius = 3.dp.toPx(), center = Offset(x, y))
                }
            }

            // --- Shot boundary markers ---
            shots.forEach { shot ->
                val ts = shotTimeMapper.shotTimeMillis(shot)
                if (ts in windowStart..windowEnd) {
                    val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, ts.toFloat())
                    drawLine(
                        color = TimerColors.shotMarker,
                        start = Offset(x, yPad),
                        end = Offset(x, height - yPad),
                        strokeWidth = 2.dp.toPx(),
                    )
                    // Centred 8 dp below the top padding with an 8 dp radius, so the circle's top
                    // edge touches the padding line.
                    drawCircle(
                        TimerColors.shotMarker,
                        radius = 8.dp.toPx(),
                        center = Offset(x, 8.dp.toPx() + yPad),
                    )
                }
            }

            // --- Highlight marker ---
            highlightTime.let { ts ->
                if (ts in windowStart..windowEnd) {
                    // highlightTime is a non-null Long, so the let block always runs and draws
                    // only when the time lies within the window.
                    val x = ChartSections.timeToX(windowStart, scaleFactor, yPad, width - yPad * 2, ts.toFloat())
                    drawLine(
                        color = TimerColors.highlight,
                        start = Offset(x, yPad),
                        end = Offset(x, height - yPad),
                        strokeWidth = 2.dp.toPx(),
                    )
                    // Centred on the top padding line itself, unlike the shot circle that sits
                    // below it.
                    drawCircle(TimerColors.highlight, 4.dp.toPx(), Offset(x, yPad))
                }
            }
        }
    }
}
