/*
 * Relays each SyncMessage from the supplied flow to a suspending handler once beginListening is
 * called, one message at a time in arrival order.
 */
package app.recording

import com.dralavel.shared.sync.SyncMessage
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Forwards each message that the connector receives from the watch to [handler].
 */
class PhoneMessageReceiver(
    private val messages: Flow<SyncMessage>,
    private val handler: suspend (SyncMessage) -> Unit,
    private val scope: CoroutineScope,
) {
    private val logger = Logger.withTag("PhoneMessageReceiver")

    fun beginListening() {
        // Each call launches another collection in scope, which runs until the scope is cancelled
        // or the flow completes.
        messages
            .onEach { message ->
                logger.d { "Received message from watch via connector: ${message::class.simpleName}" }
                // An exception thrown by handler ends this collection.
                handleMessage(message)
            }
            .launchIn(scope)
    }

    private suspend fun handleMessage(message: SyncMessage) {
        handler(message)
    }
}
