/*
 * Runs a suspend block as a state machine. Label 0 starts collecting owner.a.a with a collector
 * built from a fresh j0.E_2 and the owner, and label 1 finishes with Unit once resumed. invoke
 * always goes through create, so each call starts from a new instance at label 0.
 */
package app.ui.compose

import A0.A0_2
import A0.z0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

public class InitCoroutine(
    public val owner: A0_2,
    completion: Continuation<Unit>?
) : Q6.j(2, completion), (Any?, Any?) -> Any? {
    public var label: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InitCoroutine(owner, completion as Continuation<Unit>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as InitCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                app.reflect.types.A_2.R(result)
                // label is set before the suspending call, so a later resume enters branch 1
                // instead of starting over.
                label = 1
                val value = j0.E_2()
                val flowCollector = z0_2(0, value, owner)
                // Collecting this flow never completes normally.
                q7.T_2.k(owner.a.a, flowCollector, this)
                // Returning the suspension marker tells the caller that the coroutine has paused
                // and will be resumed later.
                return suspended
            }

            1 -> {
                app.reflect.types.A_2.R(result)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
