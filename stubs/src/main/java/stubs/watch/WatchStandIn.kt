/*
 * STAND-IN: plays the companion watch and the Wear OS data layer, which can't be had under
 * Robolectric (Play services' Wearable runtime is not installed). Plain test-side code, not the
 * product's watch app. It runs in the test's process (stubs/src/main/java is a test source root).
 *
 * - ShadowWearable (a Robolectric shadow of com.google.android.gms.wearable.Wearable) hands the
 *   app stand-in MessageClient / NodeClient / CapabilityClient objects: one connected watch node,
 *   and every sendMessage the phone makes is recorded in [WatchStandIn.received] (what the watch
 *   gets on /dralavel/ack and /dralavel/state).
 * - [WatchStandIn.send] delivers a message as the system does: an IWearableListener
 *   onMessageReceived transaction (code 2, play-services-wearable's own MessageEvent parcelable)
 *   on the binder the listener service returned from onBind, and the same event to every
 *   MessageClient listener the app registered.
 *
 * - [WatchStandIn.bindListener] binds the listener service through Robolectric's service
 *   controller, as the system does for MESSAGE_RECEIVED, and returns the binder its onBind gave.
 *
 * Use with @Config(shadows = [ShadowWearable::class],
 *                  instrumentedPackages = ["com.google.android.gms.wearable"]); reset() after each
 * test, before the next app registers its listeners.
 */
package stubs.watch

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.internal.zzhk
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

object WatchStandIn {
    const val WATCH_NODE_ID = "watch-node-1"

    /** One message the phone sent to the watch. */
    data class Sent(val nodeId: String, val path: String, val payload: String)

    val received = CopyOnWriteArrayList<Sent>()
    internal val listeners = CopyOnWriteArrayList<MessageClient.OnMessageReceivedListener>()
    private var requestId = 0

    val watchNode: Node = object : Node {
        override fun getId() = WATCH_NODE_ID
        override fun getDisplayName() = "Stand-in watch"
        override fun isNearby() = true
    }

    fun reset() {
        received.clear()
        listeners.clear()
    }

    /** Creates and binds [service] for MESSAGE_RECEIVED; returns the IBinder its onBind returned. */
    fun bindListener(service: Class<out Service>): IBinder {
        val intent = Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED")
        return Robolectric.buildService(service, intent).create().bind().get().onBind(intent)!!
    }

    /** What the phone sent on [path], in order, as text. */
    fun receivedOn(path: String): List<String> = received.filter { it.path == path }.map { it.payload }

    /**
     * Sends [payload] on [path] from the watch: to the listener service through [listenerBinder]
     * (the IBinder its onBind returned for MESSAGE_RECEIVED), and to the app's MessageClient
     * listeners.
     */
    fun send(listenerBinder: IBinder?, path: String, payload: String) {
        val event = zzhk(++requestId, path, payload.toByteArray(), WATCH_NODE_ID)
        if (listenerBinder != null) {
            val data = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.wearable.internal.IWearableListener")
                data.writeInt(1)
                event.writeToParcel(data, 0)
                data.setDataPosition(0)
                listenerBinder.transact(2, data, null, IBinder.FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }
        listeners.forEach { it.onMessageReceived(event) }
    }
}

class StandInMessageClient(context: Context) : MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
    override fun sendMessage(nodeId: String, path: String, data: ByteArray?): Task<Int> {
        WatchStandIn.received += WatchStandIn.Sent(nodeId, path, data?.decodeToString() ?: "")
        return Tasks.forResult(WatchStandIn.received.size)
    }

    override fun sendRequest(nodeId: String, path: String, data: ByteArray?): Task<ByteArray> =
        Tasks.forException(UnsupportedOperationException("the stand-in watch answers no requests"))

    override fun addListener(listener: OnMessageReceivedListener): Task<Void> {
        WatchStandIn.listeners += listener
        return Tasks.forResult(null)
    }

    override fun addListener(listener: OnMessageReceivedListener, uri: Uri, filterType: Int): Task<Void> =
        addListener(listener)

    override fun removeListener(listener: OnMessageReceivedListener): Task<Boolean> =
        Tasks.forResult(WatchStandIn.listeners.remove(listener))

    override fun addRpcService(service: RpcService, path: String): Task<Void> = Tasks.forResult(null)

    override fun addRpcService(service: RpcService, path: String, nodeId: String): Task<Void> = Tasks.forResult(null)

    override fun removeRpcService(service: RpcService): Task<Boolean> = Tasks.forResult(false)
}

class StandInNodeClient(context: Context) : NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
    override fun getLocalNode(): Task<Node> = Tasks.forException(UnsupportedOperationException("no local node"))

    override fun getConnectedNodes(): Task<List<Node>> = Tasks.forResult(listOf(WatchStandIn.watchNode))

    override fun getCompanionPackageForNode(nodeId: String): Task<String> = Tasks.forResult(null)

    override fun getNodeId(address: String): Task<String> = Tasks.forResult(null)
}

class StandInCapabilityClient(context: Context) : CapabilityClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
    /** The one watch node advertises every capability the phone asks for. */
    override fun getCapability(capability: String, filter: Int): Task<CapabilityInfo> =
        Tasks.forResult(object : CapabilityInfo {
            override fun getName(): String = capability

            override fun getNodes(): Set<Node> = setOf(WatchStandIn.watchNode)
        })

    override fun getAllCapabilities(filter: Int): Task<Map<String, CapabilityInfo>> = Tasks.forResult(emptyMap())

    override fun addLocalCapability(capability: String): Task<Void> = Tasks.forResult(null)

    override fun removeLocalCapability(capability: String): Task<Void> = Tasks.forResult(null)

    override fun addListener(listener: OnCapabilityChangedListener, capability: String): Task<Void> = Tasks.forResult(null)

    override fun addListener(listener: OnCapabilityChangedListener, uri: Uri, filterType: Int): Task<Void> = Tasks.forResult(null)

    override fun removeListener(listener: OnCapabilityChangedListener, capability: String): Task<Boolean> = Tasks.forResult(true)

    override fun removeListener(listener: OnCapabilityChangedListener): Task<Boolean> = Tasks.forResult(true)
}

/** Robolectric shadow: Wearable's client factories return the stand-in clients. */
@Implements(Wearable::class)
class ShadowWearable {
    companion object {
        @JvmStatic @Implementation
        fun getMessageClient(context: Context): MessageClient = StandInMessageClient(context)

        @JvmStatic @Implementation
        fun getNodeClient(context: Context): NodeClient = StandInNodeClient(context)

        @JvmStatic @Implementation
        fun getCapabilityClient(context: Context): CapabilityClient = StandInCapabilityClient(context)
    }
}
