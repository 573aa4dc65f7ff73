/*
 * Keeps the phone's link to watches over the Wearable Data Layer. It registers for capability
 * changes and incoming messages, then launches one reachability query on a background scope. The
 * query and the capability callback both replace the shared node set under its lock and publish a
 * ConnectionState. Incoming messages go to RawMessageProcessor on that scope. Outgoing messages
 * either go as JSON to every watch in the set or, as cold state answers, to one node through
 * SyncMessageCodec.
 */
package app.recording

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.dralavel.shared.sync.Acknowledgment
import com.dralavel.shared.sync.ConnectionState
import com.dralavel.shared.sync.RecordingStateUpdate
import com.dralavel.shared.sync.SyncMessage
import com.dralavel.shared.sync.SyncMessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json

/**
 * Phone-side connector that talks to connected watches through the Wearable
 * Data Layer API (MessageClient, CapabilityClient and NodeClient).
 */
class WearOSPhoneConnector(
    context: Context,
) : MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener,
    PhoneConnector {
    internal val logger: Logger = Logger.withTag(TAG)
    /**
     * SupervisorJob keeps one failed launch, such as a processing error, from cancelling the scope
     * and every later launch; IO suits the awaited Play services tasks.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val messageClient: MessageClient = Wearable.getMessageClient(context)

    private val capabilityClient: CapabilityClient = Wearable.getCapabilityClient(context)

    private val nodeClient: NodeClient = Wearable.getNodeClient(context)

    // Packages ending in ".dev" advertise their own capability name
    private val watchCapability: String =
        "dralavel_watch" + if (context.packageName.endsWith(".dev")) "_dev" else ""

    /**
     * ignoreUnknownKeys lets decoding skip fields this build does not know; encodeDefaults writes
     * properties that still hold their default values, so they are never left out of the JSON.
     */
    private val json: Json =
        Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    /**
     * Stays DISCONNECTED until the first checkConnection or capability callback sets it.
     */
    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val connectionStateFlow: StateFlow<ConnectionState> = connectionState.asStateFlow()

    /**
     * Internal so other code in the module can emit; the buffer lets up to 16 messages queue ahead
     * of slow collectors before emit suspends.
     */
    internal val events = MutableSharedFlow<SyncMessage>(extraBufferCapacity = 16)
    override val eventFlow: SharedFlow<SyncMessage> = events.asSharedFlow()

    /**
     * Guarded by synchronizing on the set itself; writers always replace the whole contents, never
     * add or remove single nodes.
     */
    private val connectedNodes = mutableSetOf<Node>()

    init {
        logger.i { "WearOSPhoneConnector initializing..." }

        messageClient.addListener(this)
        // The capability filter means only changes to this build's watch capability reach
        // onCapabilityChanged.
        capabilityClient.addListener(this, watchCapability)
        logger.i {
            "Registered message and capability listeners for: $watchCapability"
        }

        // Initial check for connected watches
        scope.launch {
            checkConnection()
        }
    }

    internal suspend fun checkConnection() {
        logger.i { "Checking for connected watches..." }
        // CONNECTING is visible only while the capability query is awaited.
        connectionState.value = ConnectionState.CONNECTING

        try {
            // This takes only reachable nodes advertising the watch capability;
            // capability callbacks later replace the set with the current nodes.
            val nodes = capabilityClient.getCapability(watchCapability, CapabilityClient.FILTER_REACHABLE).await().nodes
            logger.i { "Connected nodes: ${nodes.size}" }

            // Clear and addAll share one lock, so a broadcast snapshot sees either the old set or
            // the new one, never a half-filled set.
            synchronized(connectedNodes) {
                connectedNodes.clear()
                connectedNodes.addAll(nodes)
            }
            if (nodes.isNotEmpty()) {
                logger.i { "Watches found: ${nodes.map { "${it.displayName} (nearby=${it.isNearby})" }}" }
                connectionState.value = ConnectionState.CONNECTED
            } else {
                logger.i { "No connected watches found" }
                connectionState.value = ConnectionState.DISCONNECTED
            }
        } catch (e: Exception) {
            logger.e(e) { "Failed to check watch connection: ${e.message}" }
            // NOT_AVAILABLE marks a failed query, as distinct from a query that found no watches.
            connectionState.value = ConnectionState.NOT_AVAILABLE
        }
    }

    /**
     * Replaces the node set with the nodes in the callback rather than merging, so a watch that
     * drops out is removed at once.
     */
    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        logger.i { "Capability changed! Nodes: ${capabilityInfo.nodes.size}" }
        for (node in capabilityInfo.nodes) {
            logger.i { "  Watch node: ${node.displayName} (id=${node.id}, nearby=${node.isNearby})" }
        }

        synchronized(connectedNodes) {
            connectedNodes.clear()
            connectedNodes.addAll(capabilityInfo.nodes)

            connectionState.value =
                if (connectedNodes.isNotEmpty()) {
                    logger.i {
                        "Connected to ${connectedNodes.size} watch(es): ${connectedNodes.map { it.displayName }}"
                    }
                    ConnectionState.CONNECTED
                } else {
                    logger.i { "No watch connection available" }
                    ConnectionState.DISCONNECTED
                }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        logger.i {
            "onMessageReceived called! path=${messageEvent.path}, dataSize=${messageEvent.data.size}"
        }
        // Work moves off the listener callback into the scope; the processor is constructed and
        // then invoked as a function.
        scope.launch { RawMessageProcessor(messageEvent, this@WearOSPhoneConnector)() }
    }

    suspend fun broadcast(
        path: String,
        message: SyncMessage,
    ): Result<Unit> {
        // Only tests that the set is non-empty; the node list itself is copied again below.
        val nodeIds = synchronized(connectedNodes) { connectedNodes.map { it.id }.toSet() }
        if (nodeIds.isEmpty()) {
            return Result.failure(IllegalStateException("No watches connected"))
        }

        // The set can be replaced between the two snapshots, so this list can be empty even though
        // the check above passed.
        val nodes = synchronized(connectedNodes) { connectedNodes.toList() }
        val failures = mutableListOf<Throwable>()
        for (node in nodes) {
            try {
                // Encoding sits inside the per-node try, so an encoding error is recorded as a
                // failure for every node.
                val data = json.encodeToString(SyncMessage.serializer(), message).toByteArray()
                messageClient.sendMessage(node.id, path, data).await()
                logger.d {
                    "Sent ${message::class.simpleName} to watch: ${node.displayName}"
                }
            } catch (e: Exception) {
                logger.e(e) { "Failed to send to watch ${node.displayName}" }
                failures += e
            }
        }
        if (nodes.isEmpty()) {
            return Result.failure(
                IllegalStateException("No watch remained connected when the broadcast ran — nothing was sent"),
            )
        }
        // Only fails when every node failed
        return if (failures.isEmpty() || failures.size < nodes.size) {
            Result.success(Unit)
        } else {
            Result.failure(failures.first())
        }
    }

    override suspend fun sendAcknowledgment(
        messageId: String,
        success: Boolean,
        error: String?,
    ): Result<Unit> {
        // The acknowledgment gets its own new id; the id being acknowledged travels as
        // originalMessageId. The clock is read twice, so the id and the timestamp can differ
        // slightly.
        val id = SynchronizationId.generate(System.currentTimeMillis())
        val ack =
            Acknowledgment(
                messageId = id,
                timestamp = System.currentTimeMillis(),
                originalMessageId = messageId,
                success = success,
                error = error,
            )
        // Goes to every connected watch, not only the watch that sent the original message.
        return broadcast(ACK_PATH, ack)
    }

    /**
     * Same path and broadcast behaviour as sendStateUpdate.
     */
    override suspend fun sendRecordingState(update: RecordingStateUpdate): Result<Unit> =
        broadcast(STATE_PATH, update)

    /**
     * Sends a state update, composed by the caller, to a single node on the
     * `/dralavel/state` path.
     */
    override suspend fun sendColdStateAnswer(nodeId: String, update: RecordingStateUpdate): Result<Unit> =
        try {
            // Encodes with SyncMessageCodec instead of this class's Json instance, and sends to
            // nodeId whether or not that node is in connectedNodes.
            val data = SyncMessageCodec.encodeRecordingStateUpdate(update).toByteArray()
            messageClient.sendMessage(nodeId, STATE_PATH, data).await()
            logger.d { "Sent cold state answer to node $nodeId" }
            Result.success(Unit)
        } catch (e: Exception) {
            logger.e(e) { "Failed to send cold state answer to node $nodeId" }
            Result.failure(e)
        }

    override suspend fun sendStateUpdate(update: RecordingStateUpdate): Result<Unit> =
        broadcast(STATE_PATH, update)

    companion object {
        private const val TAG = "WearOSPhoneConnector"
        // Each outgoing message goes on one of these two paths: acknowledgments on ACK_PATH and
        // state updates on STATE_PATH.
        private const val ACK_PATH = "/dralavel/ack"
        private const val STATE_PATH = "/dralavel/state"
    }
}
