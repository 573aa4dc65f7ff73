/*
 * Runs one of five callbacks against the captured A0.y0_2, picked by caseIndex; case 3 and every
 * higher or negative index both pass the argument's a to r.b.
 */
package app.ui.compose

class ViewModelCallback(val viewModel: A0.y0_2, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
    0 -> {
        val coordinates: E1.u_2 = arg as E1.u_2
        val layoutResult: A0.j1_2? = viewModel.d()
        // The coordinates are dropped when d() returns null.
        if (layoutResult != null) layoutResult.c = coordinates
        Unit
    }
    1 -> {
        val granted: Boolean = arg as Boolean
        viewModel.q.value = granted
        Unit
    }
    2 -> {
        val report: W1.w_2 = arg as W1.w_2
        val text: String = report.a.B
        // Only a text change resets k to None and then clears t if it was true, otherwise s; f and
        // e are reset with R1.O_2.b for every value.
        if (text != viewModel.j?.B) {
            viewModel.k.value = A0.k0_2.None
            val showToolbar: S0.j0_2 = viewModel.t
            if (showToolbar.value as Boolean) showToolbar.value = false
            else viewModel.s.value = false
        }
        val zero: Long = R1.O_2.b
        viewModel.f(zero)
        viewModel.e(zero)
        viewModel.u.invoke(report)
        val scope: S0.t0_2 = viewModel.b
        scope.a?.s(scope, null)
        Unit
    }
    3 -> {
        val it: W1.i_2 = arg as W1.i_2
        viewModel.r.b(it.a)
        Unit
    }
    else -> viewModel.r.b((arg as W1.i_2).a)
    }
}
