package app.recording

import java.util.UUID

/**
 * Ids for the messages the phone sends to the watch: the send time (epoch ms) and a random
 * suffix, so two messages sent in the same millisecond still differ.
 */
object SynchronizationId {
    fun generate(timestampMs: Long): String = "$timestampMs-${UUID.randomUUID().toString().take(8)}"
}
