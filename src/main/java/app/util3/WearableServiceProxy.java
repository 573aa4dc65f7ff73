/*
 * Binder proxy for the wearable service under the IWearableService descriptor. Both call classes
 * cast their service to this type before transacting.
 */
package app.util3;

import android.os.IBinder;

import app.remote.RemoteProxy;

public final class WearableServiceProxy extends RemoteProxy {
    public WearableServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableService", 1);
    }
}
