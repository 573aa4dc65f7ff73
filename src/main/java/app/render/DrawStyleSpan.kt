/*
 * Applies a Compose DrawStyle to Android text paint as a character span. Fill switches the paint
 * to fill mode, while Stroke switches it to stroke mode and copies width, miter, join, cap and
 * path effect into the paint.
 */
package app.render

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Applies a [DrawStyle] to the text paint.
 * Stroke draws the outline of the text whereas Fill will just color in the glyph.
 */
class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is ignored. For Fill only the style changes, so stroke settings already on the
     * paint stay there but do not affect fill drawing.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            when (val drawStyle = this@DrawStyleSpan.style) {
                Fill -> {
                    setStyle(Paint.Style.FILL)
                }
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    // Join and cap values are mapped one to one, and any value outside the three
                    // known ones falls back to a miter join or a butt cap.
                    strokeJoin = when (drawStyle.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    strokeCap = when (drawStyle.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null path effect clears any effect set on the paint earlier.
                    pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
