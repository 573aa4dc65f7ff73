/*
 * Wraps an IBinder and its descriptor so that subclasses can send parcels through a single
 * transact helper, which blocks for a reply and always recycles both parcels.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base implementation of a proxy to a remote binder service. */
public abstract class RemoteProxy implements IInterface {
  public final int type;
  public final IBinder binder;
  public final String descriptor;

  public RemoteProxy(IBinder remote, String descriptor, int type) {
    this.type = type;
    binder = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Flag 0 makes the binder call wait for the reply, and readException rethrows any exception
   * written by the remote side. The finally block recycles data, so callers must not touch that
   * parcel after this returns or throws.
   */
  public void transact(Parcel data, int what) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(what, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
