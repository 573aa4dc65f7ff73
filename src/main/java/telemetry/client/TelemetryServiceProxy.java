package telemetry.client;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side proxy of the remote client telemetry service: holds the service binder and its
 * interface descriptor.
 */
public final class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
