/*
 * Packs captured values, an int and a case number into one single-argument function; invoke
 * switches on caseId. Case 0 positions scrollable text for HorizontalScrollLayoutModifier, and
 * case 1 handles a list of rows, each with its own value taken from extra. Case 2 records a read
 * of a state and rejects a state reading itself, and every other caseId handles an array of
 * placeables against given positions. The two secondary constructors fix caseId at 1 and 3 and
 * move their arguments into receiver1, receiver2, extra and index.
 */
package app.ui.compose

import A0.j1_2
import A0.t0_2
import java.util.ArrayList

public class DispatchingCallback public constructor(
    public val receiver1: Any?,
    public val receiver2: Any?,
    public val extra: Any?,
    public val index: Int,
    public val caseId: Int
) : (Any?) -> Any? {

    /**
     * Builds case 1: rows go to receiver1, density to receiver2, rowOffsets to extra, and index is
     * kept.
     */
    public constructor(
        rows: ArrayList<*>,
        density: E1.V_2,
        index: Int,
        rowOffsets: ArrayList<*>
    ) : this(rows, density, rowOffsets, index, 1)

    /**
     * Builds case 3: placeables go to receiver1, policy to receiver2, positions to extra, and
     * index is kept.
     */
    public constructor(
        placeables: Array<E1.i0_2?>,
        policy: t0.v0_2,
        index: Int,
        positions: IntArray
    ) : this(placeables, policy, positions, index, 3)

    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            0 -> {
                val scope = p0 as E1.h0_2
                val node = receiver1 as HorizontalScrollLayoutModifier
                val layoutResult = node.textLayoutResultProvider.invoke() as j1_2?
                val textLayout = layoutResult?.a
                val rtl = (receiver2 as E1.V_2).layoutDirection == d2.m_2.Rtl
                val placeable = extra as E1.i0_2
                val cursorRect = t0_2.j(scope, node.cursorOffset, node.transformedText, textLayout, rtl, placeable.A)
                val scroller = node.scrollerPosition
                // index carries the width that HorizontalScrollLayoutModifier computed. The
                // scroller therefore sees the cursor rectangle, that width and the content width
                // placeable.A before anything is placed.
                scroller.a(q0.A0_2.Horizontal, cursorRect, index, placeable.A)
                // Content is moved left by the rounded scroll value; for example, h() = 12.6 gives
                // x = -13.
                E1.h0_2.m(scope, placeable, Math.round(-scroller.a.h()), 0)
                return Unit
            }
            1 -> {
                val measurePolicy = p0 as E1.h0_2
                val openTag = receiver1 as ArrayList<*>
                for (i in 0 until openTag.size) {
                    val thisMeasurables = openTag[i] as List<*>
                    val size = thisMeasurables.size
                    val tagIndex = IntArray(size)
                    val density = receiver2 as E1.V_2
                    for (i_2 in 0 until size) {
                        // Items before index k0 get extra spacing from density.T. For example,
                        // sizes 40 and 30 with a spacing of 8 become 48 and 30 when k0 is 1.
                        val spacing = if (i_2 < b8.d_2.k0(thisMeasurables)) density.T(P0.l_2.c) else 0
                        tagIndex[i_2] = (thisMeasurables[i_2] as E1.i0_2).A + spacing
                    }
                    val arrangement = t0.h_2.b
                    val positionIndices = IntArray(size)
                    // arrangement.c fills positionIndices from the padded sizes within index,
                    // using the layout direction of density.
                    arrangement.c(density, index, tagIndex, density.layoutDirection, positionIndices)
                    for (i_3 in 0 until thisMeasurables.size) {
                        E1.h0_2.h(
                            measurePolicy,
                            thisMeasurables[i_3] as E1.i0_2,
                            positionIndices[i_3],
                            ((extra as ArrayList<*>)[i] as Number).toInt()
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val state = p0
                val depState = receiver1
                if (state === depState) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (state is e1.x_2) {
                    val composer = receiver2 as a1.e_2
                    val objectList = extra as j0.D_2
                    // remaining is composer.a_3 minus index. If the state is already recorded, its
                    // stored value caps the new one, so the smaller is kept: stored 3 and
                    // remaining 5 give 3.
                    val remaining = composer.a_3 - index
                    val pos = objectList.d(state)
                    // A state not yet recorded (pos < 0) uses Int.MAX_VALUE, so remaining is
                    // stored as is.
                    val capacity = if (pos >= 0) objectList.c[pos] else Int.MAX_VALUE
                    objectList.g(minOf(remaining, capacity), state)
                }
                return Unit
            }
            else -> {
                val scope = p0 as E1.h0_2
                val measurables = receiver1 as Array<E1.i0_2?>
                val placeables = receiver2 as t0.v0_2
                val positions = extra as IntArray
                measurables.forEachIndexed { i, measurable ->
                    val placeable = measurable!!
                    val parentData = placeable.p() as? t0.t0_2
                    val alignment = parentData?.c
                    // A child's own alignment from its parent data takes precedence. Without one,
                    // the policy's b.a computes the cross-axis position from the child's B and
                    // index.
                    val crossAxisPosition = if (alignment != null) {
                        alignment.i.a(placeable.B, index, d2.m_2.Ltr)
                    } else {
                        placeables.b.a(placeable.B, index)
                    }
                    E1.h0_2.h(scope, placeable, positions[i], crossAxisPosition)
                }

                return Unit
            }
        }
    }
}
