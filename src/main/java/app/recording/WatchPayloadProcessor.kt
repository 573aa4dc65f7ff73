/*
 * Handles one message from a watch: decodes the bytes in event.C as UTF-8, logs the text, then
 * hands it with the sender node id and path to service.dispatchMessage.
 */
package app.recording

import app.player.LogLevel2
import B4.e_2
import com.dralavel.app.sync.DralaVelListenerService
import app.util3.Z

class WatchPayloadProcessor(
    private val event: Z,
    private val service: DralaVelListenerService,
    private val sourceNodeId: String,
    private val path: String,
) {
    /**
     * Main message processing pipeline
     */
    suspend fun process() {
        try {
            // Convert the payload bytes to string
            val messageString = String(event.C, Charsets.UTF_8)

            val logger = service.logger
            // Logs only when the configured threshold admits Info, and take(200) limits each
            // logged payload to its first 200 characters.
            if ((logger.config as e_2).a <= LogLevel2.Info) {
                logger.logToListeners(
                    LogLevel2.Info,
                    logger.tag,
                    "Payload: ${messageString.take(200)}",
                    null
                )
            }

            service.dispatchMessage(sourceNodeId, messageString, path)

        } catch (e: Exception) {
            // Any Exception from decoding, logging or dispatch ends up here and is logged at error
            // level, so process returns normally instead of throwing.
            val logger = service.logger
            if ((logger.config as e_2).a <= LogLevel2.Error) {
                logger.logToListeners(
                    LogLevel2.Error,
                    logger.tag,
                    "Failed to process message from watch",
                    e
                )
            }
        }
    }
}
