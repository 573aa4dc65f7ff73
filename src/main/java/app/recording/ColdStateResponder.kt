package app.recording

import co.touchlab.kermit.Logger
import com.dralavel.shared.sync.DeviceType
import com.dralavel.shared.sync.RecordingStateRequest
import com.dralavel.shared.sync.RecordingStateUpdate

/**
 * Handles [RecordingStateRequest] queries while no live [RecordingStateBroadcaster]
 * has subscribed. In that case it answers with a "not recording"
 * [RecordingStateUpdate] so the requester still gets a reply.
 *
 * @param authority tells whether the live [RecordingStateBroadcaster] has
 *   subscribed. The responder defers to that broadcaster when present and
 *   only sends its own reply when no one else is going to answer.
 * @param clock epoch-ms provider used for the reply's timestamp.
 * @param deliver suspending sender that publishes the reply to the given device.
 *
 * @see RecordingStateBroadcaster the primary answerer (when it is running, we defer)
 */
class ColdStateResponder(
    private val authority: SyncFlag,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val deliver: suspend (requestSourceDeviceId: String, update: RecordingStateUpdate) -> Result<Unit>,
) {
    private val logger = Logger.withTag("ColdStateResponder")

    /**
     * Handle an inbound [request]. Returns `true` if this instance sent a
     * reply; `false` if a live broadcaster takes the request.
     */
    suspend fun answerColdState(
        request: RecordingStateRequest,
        watchDeviceId: String,
    ): Boolean {
        // The broadcaster sets this flag once it subscribes to incoming messages and clears it
        // when that collection completes. While it is set, the broadcaster answers the query
        // itself, and a second reply from here would duplicate it.
        if (authority.ready) {
            logger.d { "State query ${request.messageId} — live broadcaster subscribed, deferring" }
            return false
        }
        logger.i { "State query ${request.messageId} — no live broadcaster, answering isRecording=false" }
        val now = clock()
        // The argument order matches RecordingStateBroadcaster.buildUpdate: no recording id, zero
        // elapsed time and shots, no wobble, unstable, 0% stable.
        val update = RecordingStateUpdate(
            SynchronizationId.generate(now),
            now,
            DeviceType.PHONE,
            false,
            null,
            0L,
            0,
            null,
            false,
            0f,
        )
        // A failed delivery is only logged. The method still returns true, because this instance
        // took the request.
        deliver(watchDeviceId, update).onFailure { e ->
            logger.w { "Cold state answer not delivered: ${e.message}" }
        }
        return true
    }
}
