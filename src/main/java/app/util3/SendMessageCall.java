/*
 * Sends a byte payload to one node on a given path through a raw Binder transaction with code 12.
 * The parcel carries the interface token, a callback binder, then the node id, the path and the
 * data, in that order.
 */
package app.util3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.CallbackHolder;
import app.client.ConnectionClient;
import com.google.android.gms.common.api.Result;
import app.filter.config.ParcelHelper;
import app.remote.RemoteProxy;

public final class SendMessageCall extends WearableCall {
    public final byte[] data;
    public final String nodeId;
    public final String path;

    public SendMessageCall(CallbackHolder callback, String str, String str2, byte[] bArr) {
        super(callback);
        this.nodeId = str;
        this.path = str2;
        this.data = bArr;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed send yields value -1, which ResultExtractor kind 0 returns to the caller.
        return new StatusResult(status, -1);
    }

    @Override
    public final void doExecute(ConnectionClient base) throws RemoteException {
        RemoteProxy proxy = (WearableServiceProxy) ((ScanCleanup) base).getService();
        RecentTrend callback = new RecentTrend(this, 1);
        Parcel out = Parcel.obtain();
        out.writeInterfaceToken(proxy.descriptor);
        int flags = ParcelHelper.flags;
        out.writeStrongBinder(callback);
        out.writeString(this.nodeId);
        out.writeString(this.path);
        out.writeByteArray(this.data);
        proxy.transact(out, 12);
    }
}
