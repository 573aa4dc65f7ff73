/*
 * A Handler that keeps a binding to the service's bindIntent open only while it has work:
 * dispatching a message binds first if needed, and the binding is released once no message with
 * what 0 remains queued. The connected flag is shared by dispatchMessage and unbind and is guarded
 * by the handler's own lock.
 */
package sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dralavel.app.sync.DralaVelListenerService;

public final class ListenerServiceHandler extends Handler {
    public final EmptyServiceConnection connection;
    public boolean connected;
    public final DralaVelListenerService service;

    public ListenerServiceHandler(DralaVelListenerService service, Looper looper) {
        super(looper);
        this.service = service;
        Looper.getMainLooper();
        connection = new EmptyServiceConnection();
    }

    /**
     * Returns at once when not bound; a RuntimeException from unbindService is swallowed, so
     * connected is still cleared.
     */
    public final synchronized void unbind() {
        if (!connected) {
            return;
        }
        if (Log.isLoggable("WearableLS", 2)) {
            String.valueOf(service.componentName);
        }
        try {
            service.unbindService(connection);
        } catch (RuntimeException runtimeException) {
        }
        connected = false;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        synchronized (this) {
            if (!connected) {
                if (Log.isLoggable("WearableLS", 2)) {
                    new StringBuilder("bindService: ").append(service.componentName);
                }
                service.bindService(service.bindIntent, this.connection, 1);
                connected = true;
            }
        }
        try {
            super.dispatchMessage(msg);
        } finally {
            // Runs even if handling throws; with two messages queued, the first keeps the binding
            // open and the second releases it.
            if (!hasMessages(0)) {
                unbind();
            }
        }
    }
}
