/*
 * Receives wearable messages from a paired watch through a bound listener binder and routes each
 * one, by path, to a recording-command, session-sync or state handler. onCreate builds a dedicated
 * handler thread, a service handler on its looper, a bind intent and the binder, and onBind hands
 * that binder out only for recognised wearable actions. Each received message is decoded from
 * UTF-8 and processed in its own coroutine on an IO scope, so the caller is never blocked and
 * messages may complete out of order. onDestroy cancels that scope, then quits the looper and
 * unbinds the handler under a lock.
 */
package com.dralavel.app.sync

import sync.DataCallback
import sync.ItemCallback
import app.listener.ListenerBinder
import sync.ListenerServiceHandler
import sync.StateListener
import com.dralavel.shared.sync.SyncMessage
import app.recording.ColdStateResponder
import app.recording.RemoteRecordingHandler
import app.recording.WatchSessionSyncHandler
import app.util3.CapabilityInfoParcelable
import app.wearable.MessageDispatcher
import app.util3.MessageEventParcelable
import app.wearable.WearableEvent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.util.Log
import co.touchlab.kermit.Logger
import com.dralavel.shared.sync.RecordingStateRequest
import com.dralavel.shared.sync.RecordingStateUpdate
import com.dralavel.shared.sync.SessionBatch
import com.dralavel.shared.sync.StartBothCommand
import com.dralavel.shared.sync.StartRecordingCommand
import com.dralavel.shared.sync.StopRecordingCommand
import com.dralavel.shared.sync.SyncMessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

// ─────────────────────────────────────────────────────────────
//  DralaVelListenerService — đơn giản, xử lý message NGAY
// ─────────────────────────────────────────────────────────────

/**
 * Background service that listens for messages from the watch via
 * Wearable Data Layer API.
 *
 * The system binds the service, calls onCreate(), then delivers messages
 * via the listener binder. Each incoming message is dispatched to a
 * background coroutine immediately.
 */
class DralaVelListenerService : Service(),
    DataCallback,
    ItemCallback,
    StateListener {
    /**
     * Created once by initService and reused if already set; it is quit during teardown through
     * the service handler.
     */
    private var looper: Looper? = null
    internal var serviceHandler: ListenerServiceHandler? = null
    @JvmField var componentName: ComponentName? = null
    @JvmField var bindIntent: Intent? = null
    private var binder: ListenerBinder? = null
    /**
     * Set to true under lock when the service is torn down.
     */
    private var destroyed = false
    private val lock = Any()


    // ── Dispatcher tách bạch theo concern ───────────────────

    private val dispatcher = MessageDispatcher { this }

    // ── Logger ──────────────────────────────────────────────

    private val logger = Logger.withTag("DralaVelListenerService")

    // ── Coroutine Scope (SupervisorJob — fail một không chết cả) ──

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ── JSON decoder ────────────────────────────────────────

    private val jsonDecoder = Json { ignoreUnknownKeys = true }

    // ── UseCases — lazy inject qua Koin ────────────────────

    private val commandUseCase: RemoteRecordingHandler by inject()
    /**
     * Koin resolves these lazily on first use, so Koin must already be started when the first
     * message for that path arrives, or the access fails.
     */
    private val sessionSyncUseCase: WatchSessionSyncHandler by inject()
    private val stateUseCase: ColdStateResponder by inject()

    override fun onCreate() {
        // Must run first, since it calls super.onCreate and creates the service handler that
        // releaseService later requires.
        initService()

        GlobalContext.getOrNull()
        logger.i { "DralaVelListenerService CREATED, Koin available: ${GlobalContext.getOrNull() != null}" }
    }

    /**
     * Called through the listener binder when a message arrives.
     */
    override fun onMessageReceived(event: MessageEventParcelable) {
        val path = event.path
        val sourceNodeId = event.sourceNodeId
        val dataSize = event.payload.size

        logger.i { "SERVICE onMessageReceived! path=$path, sourceNode=$sourceNodeId, dataSize=$dataSize" }

        // FIRE-AND-FORGET: dispatch riêng biệt, không block main thread
        scope.launch {
            // decodeToString reads the payload as UTF-8 and replaces malformed bytes rather than
            // failing.
            dispatchMessage(path, event.payload.decodeToString(), sourceNodeId)
        }
    }

    /**
     * Dispatch a Wearable message to the appropriate use case based on its path.
     */
    private suspend fun dispatchMessage(path: String, payload: String, sourceNodeId: String) {
        // Paths are matched exactly; any other path is only logged and the message is dropped.
        when (path) {
            "/dralavel/command" -> handleCommand(payload)
            "/dralavel/session_sync" -> handleSessionSync(payload)
            "/dralavel/state" -> handleStateMessage(payload, sourceNodeId)
            else ->
                logger.w { "Unknown message path: $path" }
        }
    }

    /**
     * Handle StartRecordingCommand / StopRecordingCommand via RemoteRecordingHandler.
     * Tries StartBothCommand first,
     * then falls back to single-session commands.
     */
    private suspend fun handleCommand(payload: String) {
        // These are plain, case-sensitive substring checks on the raw JSON that match the key
        // wherever it appears, including inside nested objects; "groupSessionId" does not trip the
        // sessionId check because of the capital S and the quote placement.
        val hasSessionId = payload.contains("\"sessionId\"")
        val hasGroupSessionId = payload.contains("\"groupSessionId\"")

        logger.i { "handleCommand: hasSessionId=$hasSessionId, hasGroupSessionId=$hasGroupSessionId" }

        // Try StartBothCommand first
        // Detection: has groupSessionId but NOT top-level sessionId
        if (hasGroupSessionId && !hasSessionId) {
            val startBothResult = runCatching {
                jsonDecoder.decodeFromString(StartBothCommand.serializer(), payload)
            }
            // If this decode fails, the method does not return; with no sessionId key present, it
            // falls through to the unknown-command warning.
            if (startBothResult.isSuccess) {
                logger.i { "Handling StartBothCommand from watch (via service)" }
                commandUseCase.handleCommand(startBothResult.getOrThrow())
                return
            }
            logger.e { "Failed to parse StartBothCommand: ${startBothResult.exceptionOrNull()?.message}" }
        }

        // Fallback: single-session commands (StartRecordingCommand / StopRecordingCommand)
        if (hasSessionId) {
            // Order matters: any payload that decodes as StartRecordingCommand is handled as a
            // start, so the stop decode is tried only when this one fails.
            val startCmd = runCatching {
                jsonDecoder.decodeFromString(StartRecordingCommand.serializer(), payload)
            }.getOrNull()
            if (startCmd != null) {
                logger.i { "Handling StartRecordingCommand from watch (via service)" }
                commandUseCase.handleCommand(startCmd)
                return
            }
            val stopCmd = runCatching {
                jsonDecoder.decodeFromString(StopRecordingCommand.serializer(), payload)
            }.getOrNull()
            if (stopCmd != null) {
                logger.i { "Handling StopRecordingCommand from watch (via service)" }
                commandUseCase.handleCommand(stopCmd)
                return
            }
        }

        logger.w { "Unknown command in payload" }
    }

    /**
     * Handle SessionBatch from watch via WatchSessionSyncHandler.
     */
    private suspend fun handleSessionSync(payload: String) {
        // Decode errors are swallowed to null and reported as an unknown format, while the sync
        // handler reports its own failures through a Result instead of throwing.
        val batch = runCatching {
            jsonDecoder.decodeFromString(SessionBatch.serializer(), payload)
        }.getOrNull()

        if (batch == null) {
            logger.w { "Unknown session sync message format" }
            return
        }

        logger.i { "Handling SessionBatch with ${batch.sessions.size} sessions from watch" }
        val result = sessionSyncUseCase.syncBatch(batch)
        if (result.isSuccess) {
            logger.i { "Session sync successful: ${result.getOrNull()} sessions synced" }
        } else {
            logger.e { "Session sync failed: ${result.exceptionOrNull()?.message}" }
        }
    }

    /**
     * Handle StateMessage from watch.
     * - RecordingStateRequest → phone responds with cold state
     * - RecordingStateUpdate → phone ignores (owned by the live connector)
     */
    private suspend fun handleStateMessage(payload: String, sourceNodeId: String) {
        // The fixed state path is passed to the codec; a null result or any other message type
        // reaches the else branch.
        val stateMsg: SyncMessage? =
            SyncMessageCodec.decodeMessage("/dralavel/state", payload)

        when (stateMsg) {
            is RecordingStateRequest -> {
                // True means the phone replied with its cold state; false means a live broadcaster
                // is left to answer.
                val answered = stateUseCase.answerColdState(stateMsg, sourceNodeId)
                logger.i {
                    val status = if (answered) "answered cold" else "deferred to live broadcaster"
                    "State query ${stateMsg.messageId}: $status"
                }
            }
            is RecordingStateUpdate -> {
                // Live state updates are owned by the live connector.
                logger.d { "Watch state update on STATE path — live connector owns these, ignoring" }
            }
            else -> {
                logger.w { "Unknown state message format" }
            }
        }
    }

    /**
     * Capability, channel and peer events are accepted here but ignored.
     */
    override fun onCapabilityChanged(info: CapabilityInfoParcelable) {
    }

    override fun onChannelChanged(event: WearableEvent) {
    }

    override fun onPeerConnected(event: WearableEvent) {
    }

    override fun onPeerDisconnected(event: WearableEvent) {
    }

    override fun onConnectedNodes(event: WearableEvent) {
    }

    override fun onDestroy() {
        // Cancelled before the handler thread is stopped, so in-flight message coroutines are
        // cancelled first.
        scope.cancel()
        releaseService()
        logger.i { "DralaVelListenerService DESTROYED" }
    }

    private fun releaseService() {
        if (Log.isLoggable("WearableLS", 3)) {
            "onDestroy: $componentName"
        }

        synchronized(lock) {
            destroyed = true
            // Throws IllegalStateException with this message if initService never ran, and in that
            // case super.onDestroy is not reached.
            checkNotNull(serviceHandler) {
                "onDestroy: mServiceHandler not set, did you override onCreate() but forget to call super.onCreate()? component=$componentName"
            }.let {
                // Quitting the looper ends the handler thread created in initService.
                it.looper.quit()
                it.unbind()
            }
        }
        super.onDestroy()
    }

    /**
     * Returns the binder only for the listed wearable actions; a null intent, a null action or any
     * other action gets null, so the system cannot bind for it.
     */
    override fun onBind(intent: Intent?): IBinder? =
        if (intent == null) null else when (intent.action) {
            null -> null

            "com.google.android.gms.wearable.BIND_LISTENER",
            "com.google.android.gms.wearable.DATA_CHANGED",
            "com.google.android.gms.wearable.NODE_MIGRATED",
            "com.google.android.gms.wearable.CHANNEL_EVENT",
            "com.google.android.gms.wearable.REQUEST_RECEIVED",
            "com.google.android.gms.wearable.MESSAGE_RECEIVED",
            "com.google.android.gms.wearable.CAPABILITY_CHANGED" -> binder

            else -> {
                if (Log.isLoggable("WearableLS", 3)) {
                    intent.toString()
                }
                null
            }
        }

    private fun initService() {
        super.onCreate()
        this.componentName = ComponentName(this, this.javaClass.name)
        if (Log.isLoggable("WearableLS", 3)) {
            "onCreate: $componentName"
        }
        // Prevents a second handler thread from being created if initialisation runs again on the
        // same instance.
        if (looper == null) {
            val handlerThread = HandlerThread("WearableListenerService")
            handlerThread.start()
            looper = handlerThread.getLooper()
        }

        serviceHandler = ListenerServiceHandler(this, looper)
        // An explicit intent aimed at this service's own component.
        bindIntent = Intent("com.google.android.gms.wearable.BIND_LISTENER").apply {
            setComponent(componentName)
        }
        // Created last, so onBind returns null until initialisation has finished.
        binder = ListenerBinder(this)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
