/*
 * Measures the single child of a horizontally scrollable text field, letting it be wider than the
 * incoming maximum when needed while reporting a width clipped to that maximum. Placement is
 * handed to DispatchingCallback case 0, together with this modifier, the scope, the placeable and
 * the clipped width, and that case shifts the content by the scroller's offset. equals and
 * hashCode compare all four constructor values.
 */
package app.ui.compose

import A0.f1_2

public class HorizontalScrollLayoutModifier public constructor(
    public val scrollerPosition: f1_2,
    public val cursorOffset: Int,
    public val transformedText: W1.D_2,
    public val textLayoutResultProvider: () -> Any?
) : E1.A_2 {
    override fun d(scope: E1.V_2, measurable: E1.S_2, constraints: Long): E1.U_2 {
        // Measure with an unbounded width when the content needs at least the maximum width.
        val placeableMaxConstraints = if (measurable.d0(d2.a_2.g(constraints)) < d2.a_2.h(constraints)) {
            constraints
        } else {
            d2.a_2.a(constraints, 0, Integer.MAX_VALUE, 0, 0, 13)
        }

        val placeable = measurable.g(placeableMaxConstraints)
        // The reported width never exceeds the maximum. For example, content 500 wide under a
        // maximum of 300 reports 300, and the extra 200 is reached by scrolling.
        val width = minOf(placeable.A, d2.a_2.h(constraints))

        // width is passed as the callback's index, so the placement step works with the visible
        // width rather than the content width.
        return scope.H(width, placeable.B, emptyMap(), DispatchingCallback(this, scope, placeable, width, 0))
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("HorizontalScrollLayoutModifier(scrollerPosition=").append(scrollerPosition).append(", cursorOffset=").append(cursorOffset).append(", transformedText=").append(transformedText).append(", textLayoutResultProvider=").append(textLayoutResultProvider).append(")")
        return sb.toString()
    }
}
