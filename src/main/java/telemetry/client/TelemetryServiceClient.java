package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.camera.compat.ConnectionSettings;
import app.remote.TelemetryChannels;

import dispatch.ConnectionListener;

import features.Feature;

import telemetrydata.TelemetryOptions;

/**
 * Binds to the client telemetry service and exposes its feature list, descriptor and start action
 * to the base class.
 */
public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a_2 {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ConnectionSettings settings, TelemetryOptions telemetryOptions, ConnectionListener connectionListener, ConnectionListener connectionListener2) {
        super(context, looper, 270, settings, connectionListener, connectionListener2);
        this.options = telemetryOptions;
    }

    @Override
    public final int g() {
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null interface instead of a proxy.
        if (iBinder == null) {
            proxy = null;
        } else {
            // An in-process binder returns its own local object, which is reused; any other binder
            // is wrapped in a new proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
        }
        return proxy;
    }

    @Override
    public final Feature[] p() {
        return TelemetryChannels.channels;
    }

    @Override
    public final Bundle q() {
        // A fresh empty bundle is returned on every call.
        return new Bundle();
    }

    @Override
    public final String s() {
        // Must match the descriptor passed to queryLocalInterface and the proxy in o().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String t() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean v() {
        return true;
    }
}
