/*
 * Draws a horizontal level gauge into a DrawScope: a rounded track with two nested tolerance bands
 * centered on the midpoint, a center marker with a downward pointer, boundary ticks, and a shaded
 * dot placed by the current offset. Because the class is itself a (DrawScope) -> Unit, an instance
 * can be handed directly to a canvas or drawing modifier. The offset and tone are State values
 * read inside invoke, so each draw picks up their latest values without building a new drawer.
 */
package app.levelbar

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal class LevelBarDrawer(
    val range: Float,
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val primaryAlpha: Float,
    val isActive: Boolean,
    val reduceMotion: Float,
    val offset: State<Float>,
    val tone: State<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val width = size.width
            val height = size.height
            val centerX = width / 2
            val centerY = height / 2
            // Half-width of the inner band, where range 15 spans the whole half-width; e.g. width
            // 300 px and range 3 give centerX 150 and scale 30.
            val scale = (range / 15f) * centerX
            val barHeight = 24.dp.toPx()
            val cornerRadius = CornerRadius(barHeight / 2, barHeight / 2)
            val startY = centerY - barHeight / 2
            drawRoundRect(
                primary.copy(0.3f),
                Offset(0.0f, startY),
                Size(width, barHeight),
                cornerRadius,
            )

            // The outer band spans centerX ± 2·scale, twice the inner band; with scale 30 it runs
            // from 90 to 210 px.
            val exceedStart = centerX - scale
            val exceedEnd = centerX + scale
            drawRoundRect(
                secondary.copy(0.3f),
                Offset(exceedStart - scale, startY),
                Size(
                    exceedEnd + scale - (exceedStart - scale),
                    barHeight,
                ),
                cornerRadius,
            )

            // The inner band spans centerX ± scale and is drawn last of the three bands so it sits
            // on top; with scale 30 it runs from 120 to 180 px.
            drawRoundRect(
                accent.copy(0.4f),
                Offset(exceedStart, startY),
                Size(scale * 2, barHeight),
                cornerRadius,
            )
            val center = AppColors.Tick.copy(0.5f)
            val extra = AppColors.Marker
            val markHalf = 2.dp.toPx()
            // The center marker overhangs the bar by 4 dp on each side, and its stroke is 4 dp
            // scaled by primaryAlpha, so it thins as primaryAlpha falls.
            drawLine(
                extra,
                Offset(
                    centerX,
                    startY - markHalf * 2,
                ),
                Offset(
                    centerX,
                    startY + barHeight + markHalf * 2,
                ),
                markHalf * 2 * primaryAlpha,
            )
            for (i in 0..1) {
                // The ticks mark the inner band's edges at centerX − scale and centerX + scale.
                val side = (if (i == 0) -1 else 1) * scale
                val px = centerX + side
                val tickWidth = 2.dp.toPx()
                drawLine(
                    center,
                    Offset(
                        px,
                        startY,
                    ),
                    Offset(
                        centerX + side,
                        startY + barHeight,
                    ),
                    tickWidth * primaryAlpha,
                )
            }
            val triangleWidth = 12.dp.toPx()
            val triangleHeight = 6.dp.toPx()
            val tip = 4.dp.toPx()
            val triangleTop = startY - triangleHeight
            // Downward pointer with a 24 dp base lying 6 dp above the bar and its tip 4 dp into
            // the bar.
            val dotRadius = Path().apply {
                moveTo(centerX - triangleWidth, triangleTop)
                lineTo(centerX + triangleWidth, triangleTop)
                lineTo(centerX, startY + tip)
                close()
            }
            drawPath(dotRadius, extra)
            // The offset is divided by 15 and negated, so a positive offset moves the dot left;
            // offset 15 puts its center 20 dp from the left edge, and −15 puts it 20 dp from the
            // right.
            val directedOffset = -(offset.value / 15f)
            val innerDotX = centerX + (centerX - 20.dp.toPx()) * directedOffset
            val dotY = centerY
            val dotRadius2 = 18.dp.toPx()

            // The shadow is 3 dp larger than the dot and shifted 2 dp right and down.
            drawCircle(
                Color.Black.copy(0.3f),
                dotRadius2 + 3.dp.toPx(),
                Offset(
                    innerDotX + 2.dp.toPx(),
                    dotY + 2.dp.toPx(),
                ),
            )
            // The gradient is centered 4 dp up-left of the dot and fades from the full tone to 80%
            // alpha; the white inset drawn next adds the highlight.
            drawCircle(
                Brush.radialGradient(
                    listOf(
                        tone.value,
                        tone.value.copy(0.8f),
                    ),
                    Offset(
                        innerDotX - 4.dp.toPx(),
                        dotY - 4.dp.toPx(),
                    ),
                    dotRadius2,
                ),
                dotRadius2,
                Offset(innerDotX, dotY),
            )
            val whiteInset = Color.White.copy(0.4f)
            val whiteInsetRadius = 5.dp.toPx()
            drawCircle(
                whiteInset,
                whiteInsetRadius,
                Offset(
                    innerDotX - 5.dp.toPx(),
                    dotY - 5.dp.toPx(),
                ),
            )
            // When inactive, an arrow sits 12 dp in from the left edge if reduceMotion is
            // positive, otherwise from the right, with its tip facing the center.
            if (!isActive) {
                val dx = 6.dp.toPx()
                val x = if (reduceMotion > 0.0f) {
                    12.dp.toPx()
                } else {
                    width - 12.dp.toPx()
                }
                val direction = if (reduceMotion > 0.0f) 1 else -1
                drawPath(
                    Path().apply {
                        moveTo(x, centerY)
                        lineTo(x - direction * dx, centerY - dx)
                        lineTo(x - direction * dx, centerY + dx)
                        close()
                    },
                    tone.value.copy(0.8f),
                    style = Fill,
                )
            }
        }
    }
}
