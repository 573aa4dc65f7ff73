/*
 * Draws a bitmap region that starts at the top-left corner. The constructor checks that the packed
 * source size fits inside the bitmap. Painter.draw pushes alpha and color filter changes into the
 * fields here, then calls onDraw, which draws the region at a destination size rounded from the
 * stored size. Equality, hashing and the text form cover the image, the source size and the filter
 * quality, but not alpha or the color filter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.painter

import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class BitmapPainter(
    val image: ImageBitmap,
    val srcSize: Long,
) : Painter() {

    private val size: Long

    init {
        // Construction fails with an IllegalArgumentException when the source size does not fit,
        // so a width of 101 is rejected for a 100 by 50 bitmap.
        require(isValidSrc(srcSize)) { "Failed requirement." }
        size = srcSize
    }

    /**
     * Reports the source size as the intrinsic size, not the full bitmap size.
     */
    override val intrinsicSize: Long
        get() = IntSize(size).toSize().packedValue

    /**
     * Set by applyAlpha and applyColorFilter, which Painter.draw calls only when a value differs
     * from the last one it passed.
     */
    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: Int = 1

    // The source offset is always zero; the source size must fit inside the bitmap.
    private fun isValidSrc(
        srcSize: Long,
    ): Boolean {
        val xIntOffset: Int = 0
        val yIntOffset: Int = 0

        // Width is held in the upper 32 bits and height in the lower 32, so (100 shl 32) or 50
        // decodes to width 100 and height 50. The casts below throw if the image is not an
        // AndroidImageBitmap.
        val srcWidth = (srcSize shr 32).toInt()
        val srcHeight = (srcSize and 0xFFFFFFFFL).toInt()

        return xIntOffset >= 0 && yIntOffset >= 0 &&
                (srcWidth >= 0) && (srcHeight >= 0) &&
                (srcWidth <= (image as AndroidImageBitmap).bitmap.width) &&
                (srcHeight <= (image as AndroidImageBitmap).bitmap.height)
    }

    override fun applyAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun applyColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    override fun DrawScope.onDraw() {
        // Rounds each float dimension to the nearest pixel, so 99.6 by 50.2 becomes 100 by 50. The
        // pair is then repacked with width in the high bits and height in the low bits.
        val dstWidth = Math.round(Float.fromBits((size.packedValue shr 32).toInt()))
        val dstHeight = Math.round(Float.fromBits((size.packedValue and 0xFFFFFFFFL).toInt()))
        drawImage(
            image = image,
            srcSize = IntSize(srcSize),
            dstSize = IntSize((dstHeight.toLong() and 0xFFFFFFFFL) or (dstWidth.toLong() shl 32)),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = FilterQuality(filterQuality),
        )
    }

    /**
     * Alpha and the color filter are not compared, and the offset test compares two zero offsets,
     * so it never rejects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        return if (image != other.image) {
            false
        } else if (IntOffset(0L) != IntOffset(0L)) {
            false
        } else if (IntSize(srcSize) != IntSize(other.srcSize)) {
            false
        } else {
            FilterQuality(filterQuality) == FilterQuality(other.filterQuality)
        }
    }

    /**
     * Uses the same fields as equals, with 0L in place of the zero offset, so painters that are
     * equal also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + 0L.hashCode()
        result = result * 31 + srcSize.hashCode()
        result = result * 31 + filterQuality.hashCode()
        return result
    }

    /**
     * Filter quality codes 0 to 3 print as None, Low, Medium and High, and any other code prints
     * as Unknown.
     */
    override fun toString(): String {
        return "BitmapPainter(image=$image, " +
                "srcOffset=${IntOffset(0L)}, " +
                "srcSize=${IntSize(srcSize)}, " +
                "filterQuality=${when {
                    FilterQuality(filterQuality) == FilterQuality(0) -> "None"
                    FilterQuality(filterQuality) == FilterQuality(1) -> "Low"
                    FilterQuality(filterQuality) == FilterQuality(2) -> "Medium"
                    FilterQuality(filterQuality) == FilterQuality(3) -> "High"
                    else -> "Unknown"
                }})"
    }
}
