/*
 * Binder stub whose transaction handling depends on kind. Kinds 0 and 1 check the interface token
 * and pass every call to handleCustomTransaction, which a subclass may override. Any other kind,
 * including the 2 set by the no-argument constructor, decodes a fixed set of sign-in callback
 * codes itself. Codes above 0xFFFFFF go first to Binder's own handling.
 */
package app.signin;

import J.h_2;

import Y4.y_2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.status.d_2;
import app.status.e_2;

public abstract class SignInServiceStub extends Binder implements IInterface {

    /**
     * Selects the transaction handling. It is set once in a constructor and never changed.
     */
    public final int kind;

    public SignInServiceStub() {
        this.kind = 2;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.kind) {
            case 0:
                // Codes above the user range are handled by Binder itself
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleCustomTransaction(code, data, reply);
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleCustomTransaction(code, data, reply);
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Codes 3, 4, 6, 7 and 9 read their parcelable arguments, discard them, and reply
                // with no exception. Code 5 and unknown codes return false, so the caller sees the
                // transaction as not handled.
                switch (code) {
                    case 3:
                        i5.b_2.a(data, W4.a_2.CREATOR);
                        i5.b_2.a(data, n5.b_2.CREATOR);
                        i5.b_2.b(data);
                        reply.writeNoException();
                        return true;
                    case 4:
                        i5.b_2.a(data, Status.CREATOR);
                        i5.b_2.b(data);
                        reply.writeNoException();
                        return true;
                    case 5:
                    default:
                        return false;
                    case 6:
                        i5.b_2.a(data, Status.CREATOR);
                        i5.b_2.b(data);
                        reply.writeNoException();
                        return true;
                    case 7:
                        i5.b_2.a(data, Status.CREATOR);
                        i5.b_2.a(data, GoogleSignInAccount.CREATOR);
                        i5.b_2.b(data);
                        reply.writeNoException();
                        return true;
                    case 8:
                        e_2 response = (e_2) i5.b_2.a(data, e_2.CREATOR);
                        i5.b_2.b(data);
                        // The cast throws ClassCastException unless this instance is a y_2. Only
                        // code 8 keeps its decoded argument and hands it on as an h_2.
                        y_2 signInService = (y_2) this;
                        signInService.f.post(new h_2(4, signInService, response, false));
                        reply.writeNoException();
                        return true;
                    case 9:
                        i5.b_2.a(data, d_2.CREATOR);
                        i5.b_2.b(data);
                        reply.writeNoException();
                        return true;
                }
        }
    }

    /**
     * Default hook for kinds 0 and 1. It rejects every code unless a subclass overrides it.
     */
    public boolean handleCustomTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        // Every kind returns this object.
        switch (this.kind) {
            case 0:
            case 1:
                return this;
            default:
                return this;
        }
    }

    /**
     * Both branches attach this object under the descriptor. A local queryLocalInterface with that
     * descriptor therefore returns the stub itself.
     */
    public SignInServiceStub(String descriptor, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                attachInterface(this, descriptor);
                return;
            default:
                attachInterface(this, descriptor);
                return;
        }
    }
}
