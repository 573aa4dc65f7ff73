/*
 * Binds to the client telemetry service as a GmsClient subclass. The constructor forwards context,
 * looper, settings and both listeners to the base class along with the fixed value 270, and keeps
 * the TelemetryLoggingOptions. The overrides give the base class the service descriptor, start
 * action, feature list and minimum version. createServiceInterface turns the returned IBinder into
 * a TelemetryServiceProxy.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.remote.TelemetryChannels;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient {
    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions telemetryOptions, ConnectionCallbacks connectionListener, OnConnectionFailedListener connectionListener2) {
        super(context, looper, 270, settings, connectionListener, connectionListener2);
        this.options = telemetryOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null. Otherwise queryLocalInterface returns a local implementation
        // for the descriptor when one lives in this process, and that is reused if it is a
        // TelemetryServiceProxy. Any other result, including null, leads to a new proxy over the
        // binder.
        TelemetryServiceProxy proxy;
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
        }
        return proxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryChannels.channels;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // A new empty Bundle is returned on every call, so keys one caller adds never carry over
        // to the next.
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface and the proxy in createServiceInterface().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
