/*
 * Wraps an optional string value and an integer kind. The value is the literal that matchLiteral4
 * compares against text, the text that definition quotes, and the separator that appendJoined
 * writes between elements. The companion parser builds a kind 4 instance from stream bytes.
 * toString differs from the default only when kind is 6.
 */
package app.task.dispatch

import android.text.TextUtils
import app.media.util.ParsableBytes
import app.parse.ParseExpectation
import java.io.IOException
import java.util.Objects

class CodecString : EmojiProcessCallback, ParseExpectation {
    @JvmField
    val kind: Int

    @JvmField
    var value: String? = null

    /**
     * The no-argument form leaves value null and sets kind to 2.
     */
    constructor() {
        kind = 2
    }

    constructor(value: String?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.value = value
    }

    constructor(expected: String, kind: Int) {
        this.kind = kind
        value = expected
    }

    override val definition: String
        get() = "expected '$value'"

    override fun transform(): Any {
        return this
    }

    /**
     * Writes the elements with value between them, so [a, 1, b] with value "," gives "a,1,b". A
     * null element throws NullPointerException, and an empty iterator writes nothing.
     */
    fun appendJoined(
        out: StringBuilder, values: Iterator<*>,
    ) {
        try {
            if (values.hasNext()) {
                val first = values.next()
                if (first is CharSequence) {
                    out.append(first)
                } else {
                    Objects.requireNonNull(first)
                    out.append(first.toString())
                }

                while (values.hasNext()) {
                    out.append(value)
                    val next = values.next()
                    if (next is CharSequence) {
                        out.append(next)
                    } else {
                        Objects.requireNonNull(next)
                        out.append(next.toString())
                    }
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    override fun matchLiteral4(
        text: CharSequence?,
        i: Int,
        literal: Int,
        rasterizer: EmojiRasterizer?,
    ): Boolean {
        // Compares text from i up to the end index literal with value. On a match it keeps the low
        // two bits of cacheFlags, adds 4 and returns false; otherwise it returns true. Example:
        // cacheFlags 9 becomes 5.
        if (TextUtils.equals(text!!.subSequence(i, literal), value)) {
            rasterizer!!.cacheFlags = rasterizer.cacheFlags and 3 or 4
            return false
        }
        return true
    }

    override fun toString(): String {
        return when (kind) {
            6 -> "<$value>"
            else -> super.toString()
        }
    }

    companion object {
        /** Builds a codec string from the profile and level bytes, or returns null for an unknown profile. */
        @JvmStatic
        fun parseCodecInfo(data: ParsableBytes): CodecString? {
            // All four bytes are consumed before the profile check, so they are used up even when
            // null is returned. profileIdc is the top seven bits of the first byte. compatFlags
            // puts that byte's low bit at bit 5 and joins it with the top five bits of the second
            // byte, giving 0 to 63.
            data.skipBytes(2)
            var compatFlags = data.readUnsignedByte()
            val profileIdc = compatFlags shr 1
            compatFlags = (compatFlags and 0x01) shl 5
            compatFlags = compatFlags or (data.readUnsignedByte() shr 3 and 0x1F)
            val codecPrefix: String
            codecPrefix = if (profileIdc == 4 || profileIdc == 5 || profileIdc == 7) {
                "dvhe"
            } else if (profileIdc == 8) {
                "hev1"
            } else if (profileIdc == 9) {
                "avc3"
            } else {
                return null
            }
            // Example: bytes 0x10 and 0x30 give profileIdc 8 and compatFlags 6, which yields
            // "hev1.08.06". A compatFlags of 12 is written as ".12".
            return CodecString(
                "" +
                        codecPrefix + ".0" + profileIdc + (if (compatFlags < 10) ".0" else ".") + compatFlags,
                4, false
            )
        }
    }
}
