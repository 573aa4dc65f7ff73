/*
 * Adds no behavior of its own; the constructor passes binder, descriptor and code straight to
 * RemoteProxy.
 */
package app.status;

import app.remote.RemoteProxy;

import android.os.IBinder;

public final class ServiceProxy extends RemoteProxy {
    public ServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
