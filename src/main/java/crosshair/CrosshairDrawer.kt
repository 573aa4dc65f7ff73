/*
 * Draws a wavy ring and an optional plus-shaped crosshair centred in a DrawScope. The size is
 * unpacked into a centre and a ring radius. Six cubic Béziers along a slightly wavy circle form
 * the ring, which is stroked twice: wide and faint, then narrower and opaque. Both arms are then
 * drawn in the settings colour if the settings' visibility alpha is positive. The color field
 * tints only the ring, and settings tints only the arms.
 */
package crosshair

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

class CrosshairDrawer(
    val radius: Float,
    val color: Long,
    val settings: VisualFeedbackSettings
) : (Any?) -> Any? {

    /**
     * scope must be a DrawScope, or the cast throws ClassCastException.
     */
    override fun invoke(scope: Any?): Any? {
            val drawScope = scope as DrawScope

            // Width sits in the high 32 bits of packedValue and height in the low 32 bits, so a
            // 200×100 area gives a centre of (100, 50).
            val center = offset(
                Float.fromBits((drawScope.size.packedValue shr 32).toInt()) / 2f,
                Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt()) / 2f
            )
            // Half the shorter side, so the shape fits both axes: 200×100 gives 50.
            val maxRadius = drawScope.size.minDimension / 2f

            // Moving the path inward by radius keeps the strokes inside the area. With maxRadius
            // 50 and radius 8, the path sits at 42 and is at most 42 × 1.013 ≈ 42.55 after the
            // wave. The widest stroke adds half of 14.4, so it reaches about 49.75.
            val outerDistance = maxRadius - radius

            val cx = Float.fromBits((center shr 32).toInt())
            val cy = Float.fromBits((center and 0xffffffffL).toInt())

            // Build smooth blob path
            // Start angle is π/8 - 2π/3
            val startAngle = PI / 8 - 2 * PI / 3

            // About 7π/4 split into six arcs
            val segment = 5.497787143782138 / 6

            // The path starts on the unscaled circle at startAngle, about −1.636 rad.
            val startX = cx + (outerDistance * cos(startAngle)).toFloat()
            val startY = cy + (outerDistance * sin(startAngle)).toFloat()

            val blobPath = Path().apply {
                moveTo(startX, startY)
            }

            // Six segments of about 0.916 rad each end near 3.862 rad, so the ring stops short of
            // a full turn and leaves a gap of about π/4.
            repeat(6) {
                val a1 = it * segment + startAngle
                val a2 = (it + 1) * segment + startAngle

                // Wavy radius variation
                val v1 = 1f + sin(a1 * 3.0 + 0.7).toFloat() * 0.008f +
                        sin(a1 * 5.0 + 1.3).toFloat() * 0.005f

                // The two sine terms keep the scale factor within 1 ± 0.013.
                val r1 = outerDistance * v1

                // This is the same formula at a2, so the next segment starts at exactly this
                // endpoint.
                val v2 = 1f + sin(a2 * 3.0 + 0.7).toFloat() * 0.008f +
                        sin(a2 * 5.0 + 1.3).toFloat() * 0.005f

                val r2 = outerDistance * v2

                // Bezier handle length for a circular arc
                val k = (4f / 3f) * tan(segment / 4).toFloat()

                // Control points lie on the tangents at a1 and a2, spaced k times the radius. For
                // a 0.916 rad segment, k ≈ 0.311.
                blobPath.cubicTo(
                    cx + ((cos(a1) - k * sin(a1)) * r1).toFloat(),
                    cy + ((sin(a1) + k * cos(a1)) * r1).toFloat(),
                    cx + ((cos(a2) + k * sin(a2)) * r2).toFloat(),
                    cy + ((sin(a2) - k * cos(a2)) * r2).toFloat(),
                    cx + (cos(a2) * r2).toFloat(),
                    cy + (sin(a2) * r2).toFloat()
                )
            }

            // Draw outer layer: wide, faint stroke
            drawScope.drawPath(
                blobPath,
                Color(color.toULong()).copy(alpha = 0.2f),
                style = Stroke(radius * 1.8f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )

            // Draw middle layer: narrower, more opaque stroke
            drawScope.drawPath(
                blobPath,
                Color(color.toULong()).copy(alpha = 0.85f),
                style = Stroke(radius, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )

            // Calculate CROSSHAIR dimensions inside the liquid border
            val arm = outerDistance * 0.6f  // 60% of the outer distance
            // With outerDistance 42 and radius 8, the arm is 25.2 and the thickness 5.6. Round
            // caps then extend each end to 28, which stays inside the ring's inner edge at 38.
            val armThickness = radius * 0.7f  // Thick arms

        // Draw crosshair only when its visibility alpha is positive
        val crosshairAlpha = settings.crosshairVisibility.alpha

        // A zero alpha skips only the arms; the ring is still drawn.
        if (crosshairAlpha > 0f) {
            val crosshairColor = Color(settings.colorScheme.colorValue).copy(alpha = crosshairAlpha)

            // Draw horizontal arm
            drawScope.drawLine(
                crosshairColor,
                Offset(offset(cx - arm, cy)),
                Offset(offset(cx + arm, cy)),
                armThickness,
                StrokeCap.Round,
                null,
            )

            // Draw vertical arm
            drawScope.drawLine(
                crosshairColor,
                Offset(offset(cx, cy - arm)),
                Offset(offset(cx, cy + arm)),
                armThickness,
                StrokeCap.Round,
                null,
            )
        }

        // Unit is returned because the function type must return a value.
        return Unit
        }

}

// Packs two floats into one long, x in the high bits
private fun offset(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
