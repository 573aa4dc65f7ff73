/*
 * Packs three two-argument callbacks into one class, with kind choosing the branch and f1, f2 and
 * f3 holding the captured values that each branch casts as it needs. Kind 0 renders HandleLayout,
 * kind 1 turns a pointer position into a value scaled to f3, and any other kind draws a DetailRow;
 * every call returns Unit.
 */
package app.ui.compose

import widgets.DetailRows

/**
 * Two-argument callbacks sharing one class; [kind] selects the behaviour.
 */
class DispatchLambda2(
    val f1: Any?,
    val f2: Any?,
    val f3: Long,
    flags: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * This constructor fixes kind to 1, so its callers always get the pointer branch, with f1 and
     * f2 as given.
     */
    constructor(coordinates: A1.F_2, onValue: (Long) -> Unit, f3: Long) :
        this(coordinates, onValue, f3, 0, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                val modifier = f2 as g1.r_2
                HandleLayout.render(
                    f1 as L0.o_2,
                    modifier,
                    f3,
                    composer,
                    changed,
                )
            }
            1 -> {
                // For example, x = 50 over a width of 200 gives 0.25, and with f3 = 1000 the
                // callback gets 250; an x beyond the width or below 0 clamps to f3 or 0.
                val event = p1 as A1.A_2
                event.a()
                // Pointer x position relative to the width, scaled to 0..f3
                val fraction =
                    Float.fromBits((event.c shr 32).toInt()) /
                            ((f1 as A1.Z).B0 shr 32).toInt()
                (f2 as (Long) -> Unit)(
                    (fraction.coerceIn(
                        0.0f,
                        1.0f,
                    ) * f3).toLong(),
                )
            }
            else -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(391)
                DetailRows.DetailRow(
                    f1 as String,
                    f2 as String,
                    f3,
                    composer,
                    changed,
                )
            }
        }
        return Unit
    }
}
