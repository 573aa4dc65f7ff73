/*
 * Runs whenever it receives a new E1.u_2. The value is stored into state.h and into the b field of
 * the object from state.d(). Only when updateSelection is true does it go on: it refreshes the m,
 * n and o values in state according to the mode from state.a(), then calls t0_2.u. Last, it passes
 * the geometry to session.b.b, but only when the inner coordinates pass their L() check and
 * session.a.b still holds that same session.
 */
package app.ui.compose

class SelectionUpdateHandler(
    @JvmField val state: y0_2,
    @JvmField val updateSelection: Boolean,
    @JvmField val selectionState: H1.h1_2,
    @JvmField val editorState: L0.k0_2,
    @JvmField val layoutInfo: W1.w_2,
    @JvmField val drawContext: W1.q_2
) : (E1.u_2) -> Unit {

    override fun invoke(it: E1.u_2) {
        val layout = it
        state.h = layout

        val overlay = state.d()
        if (overlay != null) {
            overlay.b = layout
        }

        if (updateSelection) {
            if (state.a() == k0_2.Selection) {
                val sel = editorState
                val rt = layoutInfo

                val atStart = (state.l.value as Boolean)
                // r() runs only when both flags are true; otherwise o() runs.
                if (atStart && (selectionState as H1.I0_2).a.value as Boolean) {
                    sel.r()
                } else {
                    sel.o()
                }

                val withinStart = H.g_2.L(sel, true)
                state.m.value = withinStart
                val withinEnd = H.g_2.L(sel, false)
                state.n.value = withinEnd
                state.o.value = R1.O_2.c(rt.b)
            } else if (state.a() == k0_2.Cursor) {
                val sel = editorState
                state.o.value = H.g_2.L(sel, true)
            }

            t0_2.u(state, layoutInfo, drawContext)

            // Forward the updated geometry to the active session, if it is still current.
            val overlay2 = state.d()
            if (overlay2 != null) {
                val session = state.e
                if (session != null && state.b()) {
                    val innerCoordinates = overlay2.b
                    if (innerCoordinates != null && innerCoordinates.L()) {
                        val decorationCoordinates = overlay2.c
                        if (decorationCoordinates != null) {
                            val localToScreen = Q0_2(0, innerCoordinates)
                            val innerBounds = g5.a_2.Q(innerCoordinates)
                            val decorationBounds = innerCoordinates.x(decorationCoordinates, false)
                            // Reference equality, so a session that has been replaced in
                            // session.a.b receives nothing.
                            if (session.a.b.get() == session) {
                                val textLayout = overlay2.a
                                session.b.b(
                                    layoutInfo,
                                    drawContext,
                                    textLayout,
                                    localToScreen,
                                    innerBounds,
                                    decorationBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
