/*
 * Lambda for layout placement and map cleanup, with the branch chosen by kind. Kind 0 passes the
 * cursor rectangle to a VerticalScrollLayoutModifier's scroller position and places the child
 * shifted up by that position's value. Kind 1 treats width as a token and drops map entries that
 * hold another token. Any other kind places the child at a node's scroll value, clamped to
 * 0..width and negated, on one axis.
 */
package app.ui.compose

class ScrollPlacementLambda(
    val width: Int,
    val kind: Int,
    val owner: Any,
    val value: Any,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind at 0, so invoke takes the cursor-following placement branch.
     */
    constructor(modifier: VerticalScrollLayoutModifier, placeable: E1.i0_2, width: Int) : this(width, 0, modifier, placeable)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as E1.h0_2
                val modifier = owner as VerticalScrollLayoutModifier
                val layoutResult = modifier.textLayoutResultProvider.invoke() as A0.j1_2?
                val textLayout = layoutResult?.a
                val placeable = value as E1.i0_2
                val placeableWidth = placeable.A
                val transformedText = modifier.transformedText
                val cursorRect = A0.t0_2.j(scope, modifier.cursorOffset, transformedText, textLayout, false, placeableWidth)
                val orientation = q0.A0_2.Vertical
                val placeableHeight = placeable.B
                val scrollerPosition = modifier.scrollerPosition
                scrollerPosition.a(orientation, cursorRect, width, placeableHeight)
                // Negating moves the content up as the scroll value grows; for example, a value of
                // 12.6 places the child at y = -13.
                E1.h0_2.m(scope, placeable, 0, Math.round(-scrollerPosition.a.h()))
                return Unit
            }
            1 -> {
                val composer = p1 as S0.u_2
                val scope = owner as S0.t0_2
                val token = width
                // Nothing happens unless the scope's e still equals the token captured as width
                // and the map is the scope's current f.
                if (scope.e == token) {
                    val map = value as j0.D_2<*>
                    if (map == scope.f && composer is S0.y_2) {
                        // Walks the map's control bytes and removes every entry recorded with another token.
                        val metadata = map.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var word = metadata[group]
                                // A group of 8 control bytes is skipped only when each byte has
                                // bit 7 set and bit 6 clear.
                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                    // For every group before lastIndex the difference is negative,
                                    // so count is 8. At lastIndex it is zero, inv gives -1 and
                                    // ushr 31 gives 1, so only 7 slots are read.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // Only bytes with the high bit clear are read as live
                                        // entries; index is group times 8 plus slot.
                                        if ((word and 0xFFL) < 128L) {
                                            val index = (group shl 3) + slot
                                            val key = map.b[index]
                                            val remove = map.c[index] != token
                                            if (remove) {
                                                H.g_2.O(composer.j0, key, scope)
                                                if (key is S0.F_2) {
                                                    if (!composer.j0.c(key)) {
                                                        H.g_2.P(composer.m0, key)
                                                    }
                                                    val g = scope.g
                                                    g?.k(key)
                                                }
                                            }
                                            // Removal from the map comes after the composer
                                            // updates for that key.
                                            if (remove) {
                                                map.f(index)
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group += 1
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val scope = p1 as E1.h0_2
                val node = owner as o0.O0_2
                var scroll = node.r0.a.h()
                if (scroll < 0) {
                    scroll = 0
                }
                val limit = width
                // Example: scroll 150 with width 100 clamps to 100 and becomes -100, while a
                // negative scroll becomes 0.
                scroll = -(if (scroll > limit) limit else scroll)
                val isVertical = node.s0
                val x = if (isVertical) 0 else scroll
                val y = if (!isVertical) 0 else scroll
                val placeable = value as E1.i0_2
                // A is true only while this one placement runs.
                scope.A = true
                E1.h0_2.p(scope, placeable, x, y)
                scope.A = false
                return Unit
            }
        }
    }
}
