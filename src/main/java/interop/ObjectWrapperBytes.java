/*
 * Stub subclass built with the IObjectWrapper descriptor string and 0, holding a byte array.
 */
package interop;

import app.signin.SignInServiceStub;

public final class ObjectWrapperBytes extends SignInServiceStub {
    public final byte[] bytes;

    public ObjectWrapperBytes(Object wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        // The cast throws ClassCastException unless wrapped is a byte[].
        this.bytes = (byte[]) wrapped;
    }
}
