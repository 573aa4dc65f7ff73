package app.ui.compose

import input.InputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Suspend block that runs [GestureLoop] for [target] and [source] in a nested coroutine scope. */
class BackgroundWorkCoroutine(
    @JvmField val target: InputScope,
    @JvmField val source: GestureState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope returns only after every child started by GestureLoop has finished. A
        // failure in one child cancels the others and is rethrown here.
        coroutineScope(GestureLoop(target, source, null))
    }
}
