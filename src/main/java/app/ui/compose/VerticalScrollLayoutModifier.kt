/*
 * Layout modifier that measures its child and hands placement to a kind-0 ScrollPlacementLambda
 * built from this modifier.
 */
package app.ui.compose

data class VerticalScrollLayoutModifier(
    val scrollerPosition: A0.f1_2,
    val cursorOffset: Int,
    val transformedText: W1.D_2,
    val textLayoutResultProvider: () -> Any?,
) : E1.A_2 {

    override fun d(scope: E1.V_2, measurable: E1.S_2, constraints: Long): E1.U_2 {
        val placeable = measurable.g(d2.a_2.a(constraints, 0, 0, 0, Integer.MAX_VALUE, 7))
        // The smaller of placeable.B and d2.a_2.g(constraints) is both the second size passed to
        // scope.H and the width given to the lambda.
        val width = Math.min(placeable.B, d2.a_2.g(constraints))
        val placement = ScrollPlacementLambda(this, placeable, width)
        return scope.H(placeable.A, width, L6.v_2.A, placement)
    }
}
