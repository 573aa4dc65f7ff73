/*
 * Receives wearable listener events over Binder under the IWearableListener descriptor and
 * forwards each one to the matching WearableListener method, which a subclass implements. Each
 * handled case reads its payload, calls ParcelHelper.checkEnd, then dispatches and returns true.
 * Codes 14, 15 and 17 read their payload and call no listener method. Unknown codes return false,
 * and no case writes to the reply parcel.
 */
package app.util3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.filter.config.ParcelHelper;
import app.signin.SignInServiceStub;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

public abstract class WearableListenerStub extends SignInServiceStub implements WearableListener {
    public WearableListenerStub() {
        super("com.google.android.gms.wearable.internal.IWearableListener", 1);
    }

    @Override
    public final boolean handleCustomTransaction(int code, Parcel in, Parcel out) {
        switch (code) {
            case 1: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.readParcelable(in, DataHolder.CREATOR);
                ParcelHelper.checkEnd(in);
                onDataChanged(dataHolder);
                return true;
            }
            case 2: {
                // Codes 2 and 13 share the message-event type, but code 2 carries no callback and
                // goes to onMessageReceived.
                MessageEventParcelable messageEvent = (MessageEventParcelable) ParcelHelper.readParcelable(in, MessageEventParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onMessageReceived(messageEvent);
                return true;
            }
            case 3: {
                NodeParcelable node = (NodeParcelable) ParcelHelper.readParcelable(in, NodeParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onPeerConnected(node);
                return true;
            }
            case 4: {
                NodeParcelable node = (NodeParcelable) ParcelHelper.readParcelable(in, NodeParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onPeerDisconnected(node);
                return true;
            }
            case 5: {
                // Code 5 carries a typed list of nodes rather than a single parcelable, so it is
                // read with createTypedArrayList.
                ArrayList nodes = in.createTypedArrayList(NodeParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onConnectedNodes(nodes);
                return true;
            }
            case 6: {
                ScanController channel = (ScanController) ParcelHelper.readParcelable(in, ScanController.CREATOR);
                ParcelHelper.checkEnd(in);
                onChannelOpened(channel);
                return true;
            }
            case 7: {
                ThicknessPreset channelEvent = (ThicknessPreset) ParcelHelper.readParcelable(in, ThicknessPreset.CREATOR);
                ParcelHelper.checkEnd(in);
                onChannelEvent(channelEvent);
                return true;
            }
            case 8: {
                CapabilityInfoParcelable capabilityInfo = (CapabilityInfoParcelable) ParcelHelper.readParcelable(in, CapabilityInfoParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onCapabilityChanged(capabilityInfo);
                return true;
            }
            case 9: {
                EntityEventParcelable entityEvent = (EntityEventParcelable) ParcelHelper.readParcelable(in, EntityEventParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onEntityEvent(entityEvent);
                return true;
            }
            case 13: {
                MessageEventParcelable messageEvent = (MessageEventParcelable) ParcelHelper.readParcelable(in, MessageEventParcelable.CREATOR);
                // The callback binder follows the message event in the parcel, so it must be read
                // second.
                IBinder binder = in.readStrongBinder();
                RpcResponseCallback callback = null;
                if (binder != null) {
                    // A binder from this process returns its local object, which is used directly.
                    // A remote binder is wrapped in a new RpcResponseCallback proxy under the
                    // IRpcResponseCallback descriptor.
                    IInterface queryLocal = binder.queryLocalInterface(
                            "com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    if (queryLocal instanceof RpcResponseCallback) {
                        callback = (RpcResponseCallback) queryLocal;
                    } else {
                        callback = new RpcResponseCallback(
                                binder,
                                "com.google.android.gms.wearable.internal.IRpcResponseCallback",
                                1);
                    }
                }

                // checkEnd runs only after both the event and the binder have been read.
                ParcelHelper.checkEnd(in);

                // callback stays null when no binder was sent, so onRequest implementations must
                // accept null.
                onRequest(messageEvent, callback);
                return true;
            }
            case 14:
                // The code 14 payload is read and dropped, since no listener method exists for it.
                ParcelHelper.readParcelable(in, SensorStorageError.CREATOR);
                ParcelHelper.checkEnd(in);
                return true;
            case 15:
                ParcelHelper.readParcelable(in, Group4Factory.CREATOR);
                ParcelHelper.checkEnd(in);
                return true;
            case 16: {
                DataItemParcelable dataItem = (DataItemParcelable) ParcelHelper.readParcelable(in, DataItemParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onDataItemReceived(dataItem);
                return true;
            }
            case 17:
                ParcelHelper.readParcelable(in, InputMode.CREATOR);
                ParcelHelper.checkEnd(in);
                return true;
            // Codes 10 to 12 and anything above 17 land here.
            default:
                return false;
        }
    }
}
