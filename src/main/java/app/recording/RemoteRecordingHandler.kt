package app.recording

import app.recorder.SessionRecorderState
import app.sync.CommandKind
import com.dralavel.shared.sync.SyncMessage
import app.timer.CountdownDuration
import app.timer.TimerConfig
import co.touchlab.kermit.Logger
import com.dralavel.shared.sync.RecordingStateRequest
import com.dralavel.shared.sync.StartBothCommand
import com.dralavel.shared.sync.StartRecordingCommand
import com.dralavel.shared.sync.StopRecordingCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import java.util.LinkedHashSet

/**
 * Handles remote recording commands from the watch.
 *
 * Flow: Watch sends command → Phone receives → Phone starts or stops its recording → Phone acks
 */
class RemoteRecordingHandler(
    private val recorderHolder: SessionRecorderState,
    private val phoneConnector: PhoneConnector
) {
    /**
     * SupervisorJob keeps the collector's scope alive if a sibling coroutine fails. Handlers run
     * on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Clock source in epoch milliseconds. */
    private val clock: () -> Long = { Clock.System.now().toEpochMilliseconds() }

    private val logger: Logger = Logger.withTag("RemoteRecordingHandler")

    // Idempotence: track processed command messageIds to prevent double-execution on re-delivery.
    // Capped at MAX_PROCESSED_IDS to prevent unbounded growth.
    private val processedIds = LinkedHashSet<String>()
    /**
     * Caps the number of remembered ids for duplicate detection.
     */
    private val MAX_PROCESSED_IDS = 100
    private val mutex = Mutex()

    init {
        // Listen for commands from watch
        phoneConnector.eventFlow
            .onEach { event ->
                when (event) {
                    is SyncMessage -> {
                        // onEach suspends on each command, so commands are handled one at a time
                        // in arrival order; a slow start delays the next command.
                        handleCommand(event)
                    }
                    else -> {
                        // Other events are ignored here
                    }
                }
            }
            .launchIn(scope)

        logger.i { "RemoteRecordingHandler initialized and listening for watch commands" }
    }

    // StateFlow of a StartBoth command waiting for the UI
    private val _pendingStartBoth = MutableStateFlow<StartBothCommand?>(null)
    val pendingStartBoth: StateFlow<StartBothCommand?> = _pendingStartBoth.asStateFlow()

    // State for cross-device linking - stores current group recording state
    private val _currentGroupSessionId = MutableStateFlow<String?>(null)

    private val _isRecording = MutableStateFlow(false)

    private val _pendingStartRecording = MutableStateFlow<StartRecordingCommand?>(null)

    /**
     * Exposes the pending [StartRecordingCommand] as a read-only [StateFlow].
     *
     * Null when there is no pending command; set to the command object when a
     * StartRecording message arrives while [uiHandlerActive] is `true`.
     * Cleared by [clearPendingCommands] once the UI has processed the command.
     *
     * @see uiHandlerActive
     * @see clearPendingCommands
     */
    val pendingStartRecording: StateFlow<StartRecordingCommand?> = _pendingStartRecording.asStateFlow()

    // Flag to track if UI is ready to handle video recording commands
    // When true, start commands are passed to UI for video handling (instead of handled locally)
    private val _uiHandlerActive = MutableStateFlow(false)
    /**
     * Read once per command at dispatch. It decides whether a start is handed to the UI or run
     * here as sensor-only.
     */
    var uiHandlerActive: Boolean
        get() = _uiHandlerActive.value
        set(value) { _uiHandlerActive.value = value }

    /**
     * Clears any pending [StartRecordingCommand] and [StartBothCommand].
     * Called after UI has handled the command to prevent re-processing.
     */
    fun clearPendingCommands() {
        // Clears both kinds at once, so clearing after one kind also discards an unconsumed
        // command of the other kind.
        _pendingStartRecording.value = null
        _pendingStartBoth.value = null
    }

    // ======================================================================
    // Pre-gate stale / duplicate rejection
    // ======================================================================

    /**
     * Per-type maximum age in milliseconds before a command is considered stale.
     */
    private fun maxAgeFor(kind: CommandKind): Long = when (kind) {
        // Starts must be fresh (5 s); a late stop is still worth applying (60 s). 86_400_000 ms is
        // 24 hours.
        CommandKind.START_RECORDING,
        CommandKind.START_BOTH -> 5_000L
        CommandKind.STOP_RECORDING -> 60_000L
        CommandKind.PHONE_CONTROL,
        CommandKind.PHONE_UI,
        CommandKind.HARDWARE_STATE -> 30_000L
        CommandKind.CONFIGURE,
        CommandKind.REQUEST_STATE -> 86_400_000L
    }

    /**
     * Checks whether [command] is stale (older than [maxAgeFor] allows for its kind).
     *
     * Stale commands are NAKed immediately.
     *
     * @return `true` if command was rejected as stale and should be skipped;
     *         `false` if command should be dispatched to the appropriate handler.
     */
    private suspend fun rejectStale(command: SyncMessage): Boolean {
        // Only start, start-both and stop messages are age-checked; every other type, including
        // RecordingStateRequest, goes straight to dispatch.
        val kind = when (command) {
            is StartRecordingCommand -> CommandKind.START_RECORDING
            is StartBothCommand -> CommandKind.START_BOTH
            is StopRecordingCommand -> CommandKind.STOP_RECORDING
            else -> return false // Unknown type — dispatch as-is
        }
        // Age uses the sender's timestamp against this device's clock, so clock skew between
        // devices counts toward it. A timestamp in the future gives a negative age and always
        // passes. Example: a start sent 7,000 ms ago is rejected (7,000 > 5,000); one exactly
        // 5,000 ms old passes, since the test is strict.
        val age = clock.invoke() - command.timestamp
        val maxAge = maxAgeFor(kind)
        if (age > maxAge) {
            logger.w {
                "Dropping stale ${command::class.simpleName} " +
                "(age ${age}ms > ${maxAge}ms for $kind)"
            }
            // The id is not marked, so a redelivery of this command is checked again and NAKed.
            phoneConnector.sendAcknowledgment(command.messageId, false, "Stale command (age ${age}ms)")
            return true
        }
        return false
    }

    /**
     * Handles an incoming command message.
     */
    suspend fun handleCommand(command: SyncMessage) {
        // Pre-gate: stale rejection (per-type age budget) of an id not seen before; a stale
        // command has already been NAKed inside rejectStale and its id stays unmarked.
        val seen = mutex.withLock { command.messageId in processedIds }
        if (!seen && rejectStale(command)) return

        // Pre-gate: idempotence check — duplicate command (already processed locally).
        // Mutex is held inside markIfNew().
        if (!markIfNew(command.messageId)) {
            // Any repeat of an id still in the set lands here; ids whose start failed are removed
            // again.
            logger.d { "Duplicate message ${command.messageId} — re-acking without re-execution" }
            // Re-send the ack without re-executing the command.
            SyncBridge.forwardSession(phoneConnector, command.messageId)
            return
        }

        // Dispatch by type
        when (command) {
            is StartRecordingCommand -> startRecording(command)
            is StartBothCommand -> startBoth(command)
            is StopRecordingCommand -> stopRecording(command)
            is RecordingStateRequest -> {
                // Nothing to do for state requests here
            }
            else -> {
                logger.w { "Unhandled message type: ${command::class.simpleName}" }
            }
        }
    }

    /**
     * Sends an acknowledgment message.
     *
     * @param messageId Message ID being acknowledged
     * @param success Whether the command was processed successfully
     * @param message Optional error message
     */
    suspend fun sendMessage(
        messageId: String,
        success: Boolean,
        errorMessage: String?
    ) {
        // Passes straight through to the connector with no idempotence or age check.
        phoneConnector.sendAcknowledgment(messageId, success, errorMessage)
    }

    /**
     * Starts phone recording linked to the watch recording via a shared groupSessionId.
     */
    private suspend fun startBoth(command: StartBothCommand) {
        logger.i { "Starting both phone and watch recording (uiHandlerActive=$uiHandlerActive)" }

        // Store the group session info (triggered by watch)
        _currentGroupSessionId.value = command.groupSessionId
        // Set before the UI branch, so it reads true while the UI still only holds a pending
        // command. Only a failed direct start resets it.
        _isRecording.value = true

        // When UI handler is active, hand the command to the UI
        if (uiHandlerActive) {
            logger.i { "Emitting StartBoth command for UI handling (video enabled)" }
            // A newer command replaces one the UI has not yet cleared. The command is not
            // acknowledged here.
            _pendingStartBoth.value = command
            return
        }

        // No UI handler: start sensor-only recording directly
        try {
            // Reconstruct timer config from wire format if provided
            val timerConfig = command.timerConfig?.let { wire ->
                TimerConfig(
                    preset = CountdownDuration.fromName(wire.preset.name) ?: CountdownDuration.SECONDS_90,
                    durationSeconds = wire.durationSeconds,
                    parWarningSeconds = wire.parWarningSeconds,
                    hapticEnabled = wire.hapticEnabled,
                    audioEnabled = wire.audioEnabled
                )
            }

            // Start sensor recording with shared groupSessionId (watch-triggered, not phone-initiated)
            if (timerConfig != null) {
                // A timer config from the watch selects the timed start. An unknown preset name
                // falls back to SECONDS_90, while the wire's own seconds values are kept.
                recorderHolder.recorder.startRecordingWithTimer(command.threshold, timerConfig, isPhoneInitiated = false, groupSessionId = command.groupSessionId)
            } else {
                recorderHolder.recorder.startRecording(command.threshold, isPhoneInitiated = false, groupSessionId = command.groupSessionId)
            }

            // Acknowledge the command after a successful start.
            SyncBridge.forwardSession(phoneConnector, command.messageId)

            logger.i { "Phone recording started (linked with watch via groupId=${command.groupSessionId}, sensor-only)" }
        } catch (e: Exception) {
            logger.e(e) { "Failed to start both recordings" }
            // The failure ack carries the exception message, which may be null.
            unmark(command.messageId)
            phoneConnector.sendAcknowledgment(command.messageId, false, e.message)
            // Reset state on failure
            _isRecording.value = false
            _currentGroupSessionId.value = null
        }
    }

    /**
     * Starts a new recording on the phone in response to a watch command.
     *
     * When a UI handler is active, the command is deferred to the UI layer.
     */
    private suspend fun startRecording(command: StartRecordingCommand) {
        logger.i { "Starting phone recording from watch command (uiHandlerActive=$uiHandlerActive)" }

        // Store the group session info from the watch
        _currentGroupSessionId.value = command.groupSessionId
        _isRecording.value = true

        // When UI handler is active, delegate the command to the UI layer
        if (uiHandlerActive) {
            logger.i { "Emitting command for UI handling (video enabled)" }
            _pendingStartRecording.value = command
            return
        }

        // No UI handler: start sensor-only recording directly
        try {
            // Reconstruct timer config from wire format if provided
            val timerConfig = command.timerConfig?.let { wire ->
                TimerConfig(
                    preset = CountdownDuration.fromName(wire.preset.name) ?: CountdownDuration.SECONDS_90,
                    durationSeconds = wire.durationSeconds,
                    parWarningSeconds = wire.parWarningSeconds,
                    hapticEnabled = wire.hapticEnabled,
                    audioEnabled = wire.audioEnabled
                )
            }

            // Start recording on phone without a group session id
            // isPhoneInitiated=false: this is a watch-forwarded command
            if (timerConfig != null) {
                recorderHolder.recorder.startRecordingWithTimer(command.threshold, timerConfig, isPhoneInitiated = false, groupSessionId = null)
            } else {
                // A plain start carries no group id, unlike start-both.
                recorderHolder.recorder.startRecording(command.threshold, isPhoneInitiated = false, groupSessionId = null)
            }

            // Acknowledge the command after a successful start.
            SyncBridge.forwardSession(phoneConnector, command.messageId)

            logger.i { "Phone recording started via watch command (sensor-only)" }
        } catch (e: Exception) {
            logger.e(e) { "Failed to start recording from watch command" }
            unmark(command.messageId)
            phoneConnector.sendAcknowledgment(command.messageId, false, e.message)
            // Reset state on failure
            _isRecording.value = false
            _currentGroupSessionId.value = null
        }
    }

    /**
     * Stops the current recording in response to a watch command.
     */
    private suspend fun stopRecording(command: StopRecordingCommand) {
        logger.i { "Stopping phone recording from watch command" }

        try {
            // The ack is sent only after the stop returns. On failure the recording flag and group
            // id keep their values.
            recorderHolder.recorder.stopRecording()

            // Acknowledge the command after a successful stop.
            SyncBridge.forwardSession(phoneConnector, command.messageId)

            // Clear group session info
            _isRecording.value = false
            _currentGroupSessionId.value = null
            logger.i { "Phone recording stopped via watch command" }
        } catch (e: Exception) {
            logger.e(e) { "Failed to stop recording from watch command" }
            phoneConnector.sendAcknowledgment(command.messageId, false, e.message)
        }
    }

    /**
     * Idempotence guard: returns `true` if [messageId] has not been processed yet and marks it
     * as processed. Returns `false` if the messageId is already in [processedIds] (duplicate).
     * Uses [Mutex] to protect cross-coroutine access to [processedIds].
     */
    private suspend fun markIfNew(messageId: String): Boolean {
        // The add and the eviction happen under one lock, so concurrent callers cannot both see
        // the same id as new.
        return mutex.withLock {
            val isNew = processedIds.add(messageId)
            if (isNew) {
                // Evict oldest entries when the set grows beyond the cap.
                // LinkedHashSet maintains insertion order so first() is the oldest key.
                if (processedIds.size > MAX_PROCESSED_IDS) {
                    // Holds at most 100 ids: the 101st new id evicts the oldest. A redelivery of
                    // an evicted id counts as new and runs again.
                    processedIds.remove(processedIds.first())
                }
            }
            isNew
        }
    }

    private suspend fun unmark(messageId: String) {
        mutex.withLock { processedIds.remove(messageId) }
    }
}
