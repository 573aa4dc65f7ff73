/*
 * Decodes one raw Wear OS message and publishes the result on the connector's events flow. Each
 * step logs through the connector's logger, and any exception is logged rather than thrown to the
 * caller.
 */
package app.recording

import com.google.android.gms.wearable.MessageEvent
import com.dralavel.shared.sync.SyncMessageCodec

class RawMessageProcessor(
    private val rawMessage: MessageEvent,
    private val syncer: WearOSPhoneConnector,
) {
    suspend operator fun invoke() {
        try {
            val payloadStr = String(rawMessage.data, Charsets.UTF_8)
            val payloadPreview = payloadStr.take(200)
            syncer.logger.i { "Received raw payload: $payloadPreview" }

            val message = SyncMessageCodec.decodeMessage(rawMessage.path, payloadStr)

            // A message the codec cannot decode is dropped after a warning, so nothing is emitted
            // for it.
            if (message == null) {
                syncer.logger.w { "Failed to parse message for path=${rawMessage.path}" }
                return
            }

            syncer.logger.i { "Parsed message from watch: ${message::class.simpleName}" }
            syncer.events.emit(message)
            syncer.logger.i { "Emitted message to incomingMessages flow" }
        } catch (e: Exception) {
            syncer.logger.e(e) { "Failed to process incoming message from watch" }
        }
    }
}
