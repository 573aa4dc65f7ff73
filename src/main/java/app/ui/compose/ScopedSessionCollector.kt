/*
 * Keeps a text input session in step with the writeable flag. Each change seen through
 * snapshotFlow goes to a SessionCollector in mode 0, which starts or ends the session depending on
 * focus.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import selection.FieldSelectionManager

class ScopedSessionCollector(
    private val state: InputFieldState,
    private val writeable: MutableState<Boolean>,
    private val textInputService: TextInputService,
    private val manager: FieldSelectionManager,
    private val imeOptions: ImeOptions,
) {
    suspend fun run() {
        try {
            snapshotFlow { writeable.value }
                .collect(SessionCollector(state, textInputService, manager, imeOptions, 0))
        } finally {
            // This runs even when collection is cancelled or throws, so the session end step
            // always follows collection.
            endInputSession(state)
        }
    }
}
