package app.recording

import app.camera.session.RecordingState.ActiveRecording
import app.camera.session.LiveWobble
import app.camera.session.RecordingState
import co.touchlab.kermit.Logger
import com.dralavel.shared.sync.DeviceType
import com.dralavel.shared.sync.RecordingStateRequest
import com.dralavel.shared.sync.RecordingStateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Pushes recording state to the phone:
 *
 * - a terminal "not recording" update when a recording ends or is replaced
 * - a periodic [RecordingStateUpdate] every [intervalMs] while a recording runs
 * - a reply to every [RecordingStateRequest] that arrives through [connector]
 *
 * @param recordingState current recording state.
 * @param liveStablePercent live share of stable samples.
 * @param liveWobble live wobble reading, or null when there is none.
 * @param connector the phone-bound message channel.
 * @param authority marks whether this broadcaster is subscribed to incoming
 *   state queries, so [ColdStateResponder] can defer to it.
 */
class RecordingStateBroadcaster(
    private val recordingState: StateFlow<RecordingState>,
    private val liveStablePercent: StateFlow<Float>,
    private val liveWobble: StateFlow<LiveWobble?>,
    private val connector: PhoneConnector,
    private val authority: SyncFlag,
    private val intervalMs: Long = INTERVAL_MS,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {
    private val logger = Logger.withTag("RecordingStateBroadcaster")

    companion object {
        /** Push cadence during a recording (1 Hz). */
        const val INTERVAL_MS = 1_000L
    }

    // Main is one thread, so the collectors and the pump never touch lastState or pumpJob
    // concurrently.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var pumpJob: Job? = null

    /** Most recent [ActiveRecording]; used for the terminal update when the recording ends. */
    private var lastState: ActiveRecording? = null

    init {
        scope.launch {
            recordingState.collect { state ->
                applyRecordingState(state)
            }
        }
        // The flag turns true only after the subscription to messages exists, so no query falls
        // between the two responders. onCompletion also runs on cancellation and hands queries
        // back to ColdStateResponder.
        scope.launch {
            connector.eventFlow
                .onSubscription { authority.ready = true }
                .filterIsInstance<RecordingStateRequest>()
                .onCompletion { authority.ready = false }
                .collect { request ->
                    answerStateQuery(request)
                }
        }
        logger.i { "RecordingStateBroadcaster initialized (interval=${intervalMs}ms)" }
    }

    /**
     * Answer a [RecordingStateRequest] with a fresh [RecordingStateUpdate] built
     * from the current [recordingState].
     */
    private suspend fun answerStateQuery(request: RecordingStateRequest) {
        // The reply uses the state at query time, not lastState, so it reports an ended recording
        // as not recording.
        val live = recordingState.value as? ActiveRecording
        logger.i {
            "State query ${request.messageId} — answering isRecording=${live != null}"
        }
        val reply = if (live != null) {
            buildUpdate(isRecording = true, state = live)
        } else {
            val now = clock()
            RecordingStateUpdate(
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
        }
        connector.sendRecordingState(reply).onFailure { e ->
            logger.d { "State answer not delivered: ${e.message}" }
        }
    }

    private suspend fun applyRecordingState(s: RecordingState) {
        val active = s as? ActiveRecording

        // A recording just ended: stop the pump and send a terminal update
        // for the last known recording right away.
        val justEnded = active == null && lastState != null && pumpJob != null
        if (active == null && pumpJob != null) {
            pumpJob?.cancel()
            pumpJob = null
            logger.i { "Recording ended — sending terminal state update" }
            if (justEnded) {
                sendUpdate(isRecording = false, state = lastState!!)
            }
            lastState = null
        } else if (active != null) {
            // A new recording replaced the previous one without an idle state
            // in between: send a terminal update for the previous recording.
            val prev = lastState
            // StateFlow conflation can skip the idle state between two recordings. Comparing ids
            // still gives the replaced recording its terminal update.
            if (prev != null && prev.sessionId != active.sessionId) {
                logger.i { "Conflated stop→start — sending terminal update for ${prev.sessionId}" }
                sendUpdate(isRecording = false, state = prev)
            }
            lastState = active
            // Later emissions for the same recording, such as a new shot count, only refresh
            // lastState. The running pump picks them up from recordingState.
            if (pumpJob?.isActive != true) {
                logger.i { "Recording started (${active.sessionId}) — starting 1 Hz state pump" }
                pumpJob = scope.launch {
                    while (isActive) {
                        // Each tick reads the current value rather than the captured `active`. The
                        // loop exits on its own if the recording ended before the collector
                        // cancelled it.
                        val cur = recordingState.value as? ActiveRecording
                        if (cur == null) return@launch
                        sendUpdate(isRecording = true, state = cur)
                        // The update is sent before the delay, so the first push goes out right
                        // away and then once every intervalMs.
                        delay(intervalMs)
                    }
                }
            }
        }
    }

    // clock() is called three times, so the id, timestamp and elapsed time can differ by a few
    // milliseconds.
    private fun buildUpdate(isRecording: Boolean, state: ActiveRecording): RecordingStateUpdate {
        val wobble = liveWobble.value
        return RecordingStateUpdate(
            SynchronizationId.generate(clock()),
            clock(),
            DeviceType.PHONE,
            isRecording,
            state.sessionId,
            (clock() - state.startTime).coerceAtLeast(0L),
            state.shotCount,
            wobble?.wobbleMoa,
            wobble?.isStable ?: false,
            liveStablePercent.value,
        )
    }

    /**
     * Builds an update for [state] and sends it to the phone; a failed
     * delivery is only logged.
     */
    private suspend fun sendUpdate(isRecording: Boolean, state: ActiveRecording) {
        val update = buildUpdate(isRecording, state)
        connector.sendStateUpdate(update).onFailure { e ->
            logger.d { "State update skipped: ${e.message}" }
        }
    }
}
