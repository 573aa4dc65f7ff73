/*
 * Callback surface for wearable listener events, with one method for each transaction that
 * WearableListenerStub dispatches. The events are data changes, messages and requests, peer
 * connects and disconnects, connected-node lists, channel events, capability changes, entity
 * events and received data items.
 */
package app.util3;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

public interface WearableListener extends IInterface {
    void onChannelEvent(ThicknessPreset thicknessPreset);

    void onCapabilityChanged(CapabilityInfoParcelable capabilityInfoParcelable);

    void onChannelOpened(ScanController scanController);

    void onConnectedNodes(ArrayList arrayList);

    void onDataChanged(DataHolder dataHolder);

    void onDataItemReceived(DataItemParcelable dataItemParcelable);

    void onEntityEvent(EntityEventParcelable entityEventParcelable);

    void onPeerConnected(NodeParcelable nodeParcelable);

    void onPeerDisconnected(NodeParcelable nodeParcelable);

    /**
     * callback is null when the sender attached no binder.
     */
    void onRequest(MessageEventParcelable request, RpcResponseCallback callback);

    void onMessageReceived(MessageEventParcelable messageEventParcelable);
}
