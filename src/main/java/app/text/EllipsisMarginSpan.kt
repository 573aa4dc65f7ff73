/*
 * Shifts drawing on the last line of a layout by that line's ellipsis padding when the line is
 * ellipsized, while reserving no leading margin space of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

/** Shifts the canvas on an ellipsized last line by the line's ellipsis padding. */
class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or a paint the padding can't be computed, so nothing is moved.
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        val lineCount = layout.lineCount
        val isLastLine = line == lineCount - 1
        if (!isLastLine) return
        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount > 0) {
            val lineStart = layout.getEllipsizedLeftPadding(line, p)
            val lineEnd = layout.getEllipsizedRightPadding(line, p)
            // The left and right paddings are summed; for example, 12f and 0f translate the canvas
            // 12 pixels right, and a zero sum skips the translate.
            val lineWidth = lineStart + lineEnd
            if (lineWidth != 0.0f) {
                c.translate(lineWidth, 0.0f)
            }
        }
    }
}
