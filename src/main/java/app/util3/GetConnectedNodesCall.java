/*
 * Asks the wearable service for its connected nodes through a raw Binder transaction with code 15.
 * The parcel carries only the interface token and a callback binder. When the call fails,
 * createFailedResult supplies a NodeListResult holding the failure status and an empty node list.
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

import java.util.ArrayList;

public final class GetConnectedNodesCall extends WearableCall {
    public GetConnectedNodesCall(CallbackHolder callback) {
        super(callback);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A fresh empty list, so callers can read nodes on failure without a null check.
        return new NodeListResult(status, new ArrayList());
    }

    @Override
    public final void doExecute(ConnectionClient base) throws RemoteException {
        RemoteProxy proxy = (WearableServiceProxy) ((ScanCleanup) base).getService();
        RecentTrend callback = new RecentTrend(this, 0);
        Parcel out = Parcel.obtain();
        out.writeInterfaceToken(proxy.descriptor);
        int flags = ParcelHelper.flags;
        out.writeStrongBinder(callback);
        proxy.transact(out, 15);
    }
}
