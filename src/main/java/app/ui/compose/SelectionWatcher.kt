package app.ui.compose

import q0.G1_2

/**
 * Waits for the first press, notifies [owner], then keeps reading pointer events
 * until that pointer is no longer pressed and notifies [owner] again.
 */
class SelectionWatcher(@JvmField val owner: L0_2) : suspend (A1.W_2) -> Unit {

    override suspend fun invoke(scope: A1.W_2) {
        val first = G1_2.c(scope)
        val downTime = first.c
        owner.d()

        var event = scope.a(A1.r_2.Main)
        while (true) {
            val activePointers = event.a
            val size = activePointers.size
            var index = 0
            // Walk the current event's pointers. If the first pointer is missing or no longer
            // pressed, the scan runs past the end, [owner] is notified, and the watch ends.
            while (true) {
                if (index >= size) {
                    owner.c()
                    return
                }
                val change = activePointers[index]
                // Only the original pointer still being pressed keeps the watch alive. Other
                // pointers are ignored.
                if (change.a == first.a && change.d) {
                    event = scope.a(A1.r_2.Main)
                    break
                }
                index++
            }
        }
    }
}
