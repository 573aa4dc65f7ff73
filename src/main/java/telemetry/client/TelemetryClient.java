package telemetry.client;

import android.content.Context;
import android.os.Handler;

import app.client.ClientContext;
import app.client.ConnectorOptions;
import app.client.PhoneConnector;
import app.core.AppHelpers;
import app.media.TaskDispatcher;
import app.media2.CodecWrapper;
import app.remote.TelemetryChannels;

import completion.CompletionSource;

import dispatch.CallManager;
import dispatch.CallRegistration;
import dispatch.QueuedCall;

import features.Feature;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.ApiCall;
import tasks.PendingResult;

import telemetrydata.TelemetryRecord;

public final class TelemetryClient extends PhoneConnector {
    public static final CodecWrapper API;

    static {
        AppHelpers appHelpers = new AppHelpers(14);
        ClientFactory clientFactory = new ClientFactory(0);
        API = new CodecWrapper("ClientTelemetry.API", clientFactory, appHelpers);
    }

    public TelemetryClient(Context context, CodecWrapper codecWrapper, ConnectorOptions connectorOptions, ClientContext clientContext) {
        super(context, codecWrapper, connectorOptions, clientContext);
    }

    public final PendingResult sendTelemetry(TelemetryRecord request) {
        TaskDispatcher builder = new TaskDispatcher('\u0000', 15);
        Feature[] features = {TelemetryChannels.clientTelemetry};
        builder.action = new TaskDispatcher(28, request);
        ApiCall call = new ApiCall(builder, features, false);
        CompletionSource completionSource = new CompletionSource();
        CallManager callManager = manager;
        callManager.prepare(completionSource, 0, this);
        CallRegistration registration = new CallRegistration(call, completionSource, key);
        AtomicInteger sequence = callManager.sequence;
        QueuedCall queuedCall = new QueuedCall(registration, sequence.get(), this);
        // message 4 hands the queued call to the manager's handler thread
        Handler handler = callManager.handler;
        handler.sendMessage(handler.obtainMessage(4, queuedCall));
        return completionSource.result;
    }
}
