package app.painter

import app.brush.BitmapAsset
import app.brush.BrushFactory
import app.brush.Group3Factory
import app.brush.ImageAsset
import app.canvas.RecordingSessionManager
import app.util.CoreUtils
import d2.j
import d2.l_2

/**
 * Draws the whole bitmap stretched to the draw scope's size. srcSize packs the width as an Int in
 * the high 32 bits and the height in the low 32 bits.
 */
class BitmapPainter(
    val image: ImageAsset,
    val srcSize: Long,
) : Painter() {

    private val size: Long

    init {
        // Construction throws IllegalArgumentException if srcSize is negative or larger than the
        // bitmap. A non-BitmapAsset image fails the cast with ClassCastException.
        require(isValidSrc(srcSize)) { "Failed requirement." }
        size = srcSize
    }

    override val intrinsicSize: Long
        get() = CoreUtils.toSize(size)

    private var alpha: Float = 1f
    private var colorFilter: Group3Factory? = null
    private var filterQuality: Int = 1

    // The source offset is always zero; the source size must fit inside the bitmap.
    private fun isValidSrc(
        srcSize: Long,
    ): Boolean {
        val xIntOffset: Int = 0
        val yIntOffset: Int = 0

        // For example, 0x00000064_00000032 unpacks to width 100 and height 50.
        val srcWidth = (srcSize shr 32).toInt()
        val srcHeight = (srcSize and 0xFFFFFFFFL).toInt()

        return xIntOffset >= 0 && yIntOffset >= 0 &&
                (srcWidth >= 0) && (srcHeight >= 0) &&
                (srcWidth <= (image as BitmapAsset).bitmap.width) &&
                (srcHeight <= (image as BitmapAsset).bitmap.height)
    }

    override fun applyAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun applyColorFilter(colorFilter: Group3Factory?) {
        this.colorFilter = colorFilter
    }

    override fun RecordingSessionManager.onDraw() {
        // The canvas size holds two Float bit patterns, rounded to whole pixels here (99.6 becomes
        // 100).
        val dstWidth = Math.round(Float.fromBits((canvasDrawScope.size() shr 32).toInt()))
        val dstHeight = Math.round(Float.fromBits((canvasDrawScope.size() and 0xFFFFFFFFL).toInt()))
        drawImage(
            image = image,
            srcSize = srcSize,
            dstSize = (dstHeight.toLong() and 0xFFFFFFFFL) or (dstWidth.toLong() shl 32),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        // Alpha and colorFilter take no part in equality. hashCode combines the same fields in the
        // same order, so equal painters hash alike.
        return if (image != other.image) {
            false
        } else if (!j.a(0L, 0L)) {
            false
        } else if (!l_2.a(srcSize, other.srcSize)) {
            false
        } else {
            BrushFactory.qualityEquals(filterQuality, other.filterQuality)
        }
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + 0L.hashCode()
        result = result * 31 + srcSize.hashCode()
        result = result * 31 + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, " +
                "srcOffset=${j.d(0L)}, " +
                "srcSize=${l_2.b(srcSize)}, " +
                "filterQuality=${when {
                    BrushFactory.qualityEquals(filterQuality, 0) -> "None"
                    BrushFactory.qualityEquals(filterQuality, 1) -> "Low"
                    BrushFactory.qualityEquals(filterQuality, 2) -> "Medium"
                    BrushFactory.qualityEquals(filterQuality, 3) -> "High"
                    else -> "Unknown"
                }})"
    }
}
