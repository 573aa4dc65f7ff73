package app.ui.compose

import gestures.GestureDetection
import input.InputScope
import kotlinx.coroutines.CoroutineScope
import selection.SelectionController

/** Suspend block that runs gesture detection on [target] with a handler bound to [source]. */
class SaveCoroutine(
    @JvmField val target: InputScope,
    @JvmField val source: SelectionController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each call makes a new handler of kind 1 bound to the selection controller.
        val gestureHandler = GestureHandler(source, 1)
        GestureDetection.detect(target, null, gestureHandler, 7)
    }
}
