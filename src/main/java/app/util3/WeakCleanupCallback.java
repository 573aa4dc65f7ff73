/*
 * A result callback for listener cleanup. On a qualifying status it removes a listener entry from
 * a shared map and releases it, then forwards the status once to the wrapped sink. The map and the
 * key are held weakly, so this callback never keeps them alive. If either has been collected, the
 * cleanup is skipped but the status is still forwarded.
 */
package app.util3;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import sync.CapabilityListener;

public final class WeakCleanupCallback extends ResultCallbackBase {
    public final WeakReference mapRef;
    public final WeakReference keyRef;
    public final int mode;

    public WeakCleanupCallback(HashMap map, CapabilityListener key, ResultSink holder) {
        super(holder);
        // The three-argument form sets mode 1, which cleans up only on status code 4002.
        this.mode = 1;
        this.mapRef = new WeakReference(map);
        this.keyRef = new WeakReference(key);
    }

    public WeakCleanupCallback(HashMap map, CapabilityListener key, ResultSink holder, byte ignoredFlag) {
        super(holder);
        // The extra byte only selects this overload; mode 0 cleans up on any positive status code.
        this.mode = 0;
        this.mapRef = new WeakReference(map);
        this.keyRef = new WeakReference(key);
    }

    @Override
    public final void onResult(Status status) {
        switch (this.mode) {
            case 0:
                Map map = (Map) this.mapRef.get();
                Object key = this.keyRef.get();
                if (status.statusCode > 0 && map != null && key != null) {
                    // Locking on the map itself orders this removal with other code that
                    // synchronises on the same map. Map values must be ListenerRegistration, or
                    // the cast throws.
                    synchronized (map) {
                        ListenerRegistration listener = (ListenerRegistration) map.remove(key);
                        if (listener != null) {
                            listener.release();
                        }
                    }
                }

                if (this.resultCallback != null) {
                    this.resultCallback.setResult(status);
                    // Cleared after forwarding, so a second onResult does not deliver the status
                    // again.
                    this.resultCallback = null;
                }
                break;
            default:
                Map map1 = (Map) this.mapRef.get();
                Object key1 = this.keyRef.get();
                if (status.statusCode == 4002 && map1 != null && key1 != null) {
                    synchronized (map1) {
                        ListenerRegistration listener = (ListenerRegistration) map1.remove(key1);
                        if (listener != null) {
                            listener.release();
                        }
                    }
                }

                if (this.resultCallback != null) {
                    this.resultCallback.setResult(status);
                    this.resultCallback = null;
                }
        }
    }
}
