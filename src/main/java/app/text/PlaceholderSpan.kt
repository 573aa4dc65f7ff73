/*
 * Provides a replacement span that draws nothing. Its getSize call records the paint's font
 * metrics, marks the span laid out and adjusts the line's metrics, and only after that can
 * getHeight be read.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil

class PlaceholderSpan : ReplacementSpan() {
    @JvmField
    var ascent: Int = 0

    @JvmField
    var laidOut: Boolean = false

    @JvmField
    var height: Int = 0
    lateinit var fontMetrics: FontMetricsInt

    /**
     * Valid only after getSize has run; before that it throws IllegalStateException.
     */
    fun getHeight(): Int {
        if (!laidOut) throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        return height
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {
        laidOut = true
        val density = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // A descent at or above the ascent would mean a line height of zero or less, so such
        // metrics are rejected.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        ascent = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // The ascent is moved up to -height whenever it sits less than height above the
            // baseline, so the line can hold the span. Top and bottom are then widened to cover
            // the new ascent and descent.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            fm.top = minOf(fontMetrics.top, fm.ascent)
            fm.bottom = maxOf(fontMetrics.bottom, fm.descent)
        }
        if (!laidOut) throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        return ascent
    }
}
