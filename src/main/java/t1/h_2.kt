package t1

import android.graphics.Path

/**
 * Vector path node: builds [r] from the path data in [d], optionally trims it into [s],
 * and draws it with the fill brush [b] and the stroke brush [g].
 */
class h_2 : C_2() {
    // Fill brush and its alpha.
    var b: n1.o_2? = null
    var c: Float = 1.0f

    // Path data the path is built from.
    var d: Any = emptyList<Any>()

    // Stroke brush, its alpha and its width.
    var g: n1.o_2? = null
    var e: Float = 1.0f
    var f: Float = 0f

    // Stroke cap, join and miter limit.
    var h: Int = 0
    var i: Int = 0
    var j: Float = 4.0f

    // Trim start, end and offset, as fractions of the path length.
    var k: Float = 0f
    var l: Float = 1.0f
    var m: Float = 0f

    // Dirty flags for the path, the stroke style and the trim.
    var n: Boolean = true
    var o: Boolean = true
    var p: Boolean = false

    // Cached stroke style.
    var q: p1.h_2? = null

    // Full path, rendered path and scratch path for wrapped-around trim segments.
    val r: n1.h_2 = n1.k_2.a()
    var s: n1.h_2 = r
    var t: n1.h_2? = null

    /**
     * Created on the first trim only, so untrimmed paths never allocate a PathMeasure. NONE skips
     * locking, so access must stay on one thread.
     */
    val u: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, g_2.B)

    override fun a(drawScope: p1.d_2) {
        // A path rebuild always re-trims. A trim-only change re-trims the existing full path
        // without parsing d again.
        if (n) {
            b_2.e(d as List<*>, r)
            e()
        } else if (p) {
            e()
        }

        n = false
        p = false

        val fill = b
        if (fill != null) {
            p1.d_2.G(drawScope, s, fill, c, null, 56)
        }

        val stroke = g
        if (stroke != null) {
            var style = q
            // The stroke style is rebuilt only when its parameters changed or none is cached yet.
            if (o || style == null) {
                style = p1.h_2(f, j, h, i, null, 16)
                q = style
                o = false
            }
            p1.d_2.G(drawScope, s, stroke, e, style, 48)
        }
    }

    /**
     * Rebuilds the rendered path: the full path when untrimmed, otherwise the segment
     * between the offset trim start and end, wrapping around the end of the path.
     */
    fun e() {
        if (k == 0.0f && l == 1.0f) {
            s = r
        } else {
            // While s aliases r it must not be cleared, or the full path would be lost, so a
            // separate path is allocated instead. The fill type survives the reset.
            if (s == r) {
                s = n1.k_2.a()
            } else {
                val fillType = if (s.a.fillType == Path.FillType.EVEN_ODD) 1 else 0
                s.j()
                s.k(fillType)
            }

            val measure = u.value as n1.j
            measure.a.setPath(r.a, false)
            val length = measure.a.length
            // Example: start 0.8 and end 0.2 with offset 0.1 give 0.9 and 0.3 of the length, so
            // the range wraps. An end of 1.0 with offset 0 becomes 0 and also takes the wrap
            // branch.
            val normalizedStart = (k + m) % 1.0f * length
            val normalizedEnd = (l + m) % 1.0f * length
            // For a wrapped range, append start to the end of the path, then the path's beginning
            // up to end.
            if (normalizedStart > normalizedEnd) {
                val scratch = t ?: n1.k_2.a().also { t = it }
                scratch.i()
                measure.a(normalizedStart, length, scratch)
                n1.h_2.a(s, scratch)
                scratch.i()
                measure.a(0.0f, normalizedEnd, scratch)
                n1.h_2.a(s, scratch)
            } else {
                measure.a(normalizedStart, normalizedEnd, s)
            }
        }
    }

    override fun toString(): String {
        return r.toString()
    }
}
