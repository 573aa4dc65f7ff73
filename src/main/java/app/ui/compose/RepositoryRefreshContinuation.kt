/*
 * Coroutine state machine that makes one suspending call, n7.C_2.m with a J0.m_2 built from
 * repository, and then returns Unit. invoke runs a new copy made by create, so each call starts at
 * label 0. Label 1 resumes after suspension, and any other label throws.
 */
package app.ui.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RepositoryRefreshContinuation(val repository: J0.n_2, completion: Continuation<*>?) : Q6.j(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        RepositoryRefreshContinuation(repository, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as n7.A_2, completion as Continuation<*>) as RepositoryRefreshContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(p0: Any?): Any? {
        val coroutine_SUSPENDED: Any? = COROUTINE_SUSPENDED
        when (this.label) {
        0 -> {
            app.reflect.types.A_2.R(p0)
            // label is set before the call so that a resume after suspending lands in branch 1.
            this.label = 1
            val outcome: Any? = n7.C_2.m(J0.m_2(this.repository, null), this)
            if (outcome === coroutine_SUSPENDED) return coroutine_SUSPENDED
        }
        1 -> app.reflect.types.A_2.R(p0)
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
        }
        return Unit
    }
}
