package app.painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [Painter] knows how to draw itself onto a [DrawScope] given a size.
 */
abstract class Painter {
    /**
     * Intrinsic size of the content drawn by this [Painter].
     */
    abstract val intrinsicSize: Long

    /**
     * Paints onto a [DrawScope]. Subclasses are expected to provide an implementation.
     */
    abstract fun DrawScope.onDraw()

    internal var invalidateCallback: (() -> Unit)? = null

    /**
     * The last alpha passed to [draw]. When it changes, it is applied via [applyAlpha]
     * and cached here.
     */
    private var alpha: Float = 1.0f

    /**
     * The last color filter passed to [draw]. When it changes, it is applied via
     * [applyColorFilter] and cached here.
     */
    private var colorFilter: ColorFilter? = null

    /**
     * Applies transparency to the content being drawn.
     */
    abstract fun applyAlpha(alpha: Float)

    /**
     * Applies a color filter when rendering the content.
     */
    abstract fun applyColorFilter(colorFilter: ColorFilter?)

    /**
     * The layout direction of the destination this [Painter] last drew into.
     */
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Draw onto the provided [drawScope].
     *
     * @param drawScope receiver for Draw operations
     * @param size The requested size to draw within the [drawScope]
     * @param alpha The alpha to be applied to the contents drawn within [onDraw] where 0.0f is
     * completely transparent and 1.0f is completely opaque
     * @param colorFilter The color filter to be used for the contents drawn within [onDraw].
     */
    fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
    ) {
        // if changed, call the hook
        if (this.alpha != alpha) {
            // Hooks run only when the value differs from the cached one. The cache starts at alpha
            // 1 and a null filter, so a first draw with those values never calls the hooks;
            // subclasses must start from the same defaults.
            applyAlpha(alpha)
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }

        // inset the drawing area so the content is drawn within the requested size
        val canvasScope = drawScope
        val srcWidth = Float.fromBits((size shr 32).toInt())
        val srcHeight = Float.fromBits((size and 0xFFFFFFFFL).toInt())
        // The inset is the canvas size minus the requested size. A 300x200 canvas with size 100x50
        // gets a right/bottom inset of 200x150, leaving a 100x50 area at the top-left.
        val logicalW = canvasScope.size.width - srcWidth
        val logicalH = canvasScope.size.height - srcHeight
        (canvasScope.drawContext.transform as DrawTransform)
            .inset(0f, 0f, logicalW, logicalH)

        // use try-finally so that if the drawing op throws an exception it doesn't corrupt
        // the state of the painters for anything that is catching it up the stack.
        try {
            // if alpha is zero or the size is empty, no draw operations are issued
            if (alpha > 0f && srcWidth > 0.0f && srcHeight > 0.0f) {
                // Skipped when alpha is not positive or either side is not positive. The inset is
                // still applied and undone either way.
                drawScope.onDraw()
            }
        } finally {
            // undo the inset applied above
            (canvasScope.drawContext.transform as DrawTransform)
                .inset(-0f, -0f, -logicalW, -logicalH)
        }
    }
}
