/*
 * Holds scroll position state and moves it so that a given rectangle becomes visible.
 * bringIntoView shifts offset so the rect's end or start falls inside the viewport, skips that
 * shift when the rect's top-left corner matches the last one handled, and on every call clamps
 * offset to the span between offsetStart and offsetEnd. Saver keeps only the offset and restores a
 * vertical instance.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextRange

// To keep current scroll position
class ScrollState(orientation: Orientation, initial: Float) {
    val offset = mutableFloatStateOf(initial)
    val viewportLength = mutableFloatStateOf(0f)
    val firstVisibleItem = mutableIntStateOf(0)
    /**
     * The last rect that moved the offset; a later call with the same left and top does not scroll
     * again.
     */
    var focusedRect = Rect.Zero
    var selectionRange = TextRange.Zero
    val textFieldState = mutableStateOf(orientation, structuralEqualityPolicy())

    fun bringIntoView(
        orientation: Orientation,
        rect: Rect,
        offsetStart: Int,
        offsetEnd: Int,
    ) {
        // The allowed range is offsetEnd minus offsetStart; an offsetEnd below offsetStart makes
        // it negative, and the coerceIn below then throws IllegalArgumentException.
        val maxScroll = (offsetEnd - offsetStart).toFloat()
        viewportLength.floatValue = maxScroll
        if (rect.left != focusedRect.left || rect.top != focusedRect.top) {
            val vertical = orientation == Orientation.Vertical
            val start = if (vertical) rect.top else rect.left
            val end = if (vertical) rect.bottom else rect.right
            val currentScrollPosition = offset.floatValue
            // offsetStart serves as the viewport size. With offset 100 and size 300 the visible
            // end is 400: a rect from 350 to 450 scrolls by 50 to 150, and one from 50 to 80
            // scrolls by -50 to 50.
            val viewportSize = offsetStart.toFloat()
            val maxScrollPosition = currentScrollPosition + viewportSize

            // Bring the end of the rect into view, or its start when it lies above the viewport
            val scrollAmount =
                if (end > maxScrollPosition ||
                    (start < currentScrollPosition && end - start > viewportSize)
                ) {
                    end - maxScrollPosition
                } else if (start < currentScrollPosition && end - start <= viewportSize) {
                    start - currentScrollPosition
                } else {
                    0f
                }

            offset.floatValue = offset.floatValue + scrollAmount
            focusedRect = rect
        }
        // The clamp runs even when the rect was unchanged, so a shrunken range still pulls the
        // offset back inside it.
        offset.floatValue = offset.floatValue.coerceIn(0f, maxScroll)
        firstVisibleItem.intValue = offsetStart
    }

    companion object {
        /**
         * Only the offset is saved; restore always builds a vertical instance, so every other
         * field starts from its default.
         */
        val Saver: Saver<ScrollState, *> = listSaver<ScrollState, Float>(
            save = {
                listOf(
                    it.offset.floatValue
                )
            },
            restore = {
                ScrollState(Orientation.Vertical, it[0])
            }
        )
    }
}
