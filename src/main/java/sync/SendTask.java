/*
 * A Runnable with two behaviours chosen by kind. Kind 0 is built with a listener, an event and a
 * message client, and sends a one-way Binder transaction through the client's binder. Kind 1 is
 * built empty; it runs a ResultCallable taken from first and posts a SignInResultRunnable carrying
 * the result to the Handler in third.
 */
package sync;

import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;

import events.MessageClientProxy;
import events.ReceivedMessage;
import app.remote.RemoteProxy;

public final class SendTask implements Runnable {
    public Object first;
    public Object second;
    public Object third;
    public final int kind;

    /**
     * first, second and third must be set to a ResultCallable, a ResultConsumer and a Handler
     * before run is called.
     */
    public SendTask() {
        kind = 1;
    }

    public SendTask(ListenerStub owner, ReceivedMessage event, MessageClientProxy messageClient) {
        kind = 0;
        first = owner;
        second = event;
        third = messageClient;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Calling getClass on each field throws NullPointerException early if any of them is
            // null.
            case 0: {
                ((ListenerStub) first).getClass();
                ((ReceivedMessage) second).getClass();
                RemoteProxy messageClient = (MessageClientProxy) third;
                try {
                    messageClient.getClass();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(messageClient.descriptor);
                    int marker = parcelsupport.ParcelHelper.marker;
                    parcel.writeInt(0);
                    parcel.writeByteArray(null);
                    try {
                        messageClient.binder.transact(1, parcel, null, 1);
                        // The parcel is recycled on both success and failure, and a
                        // RemoteException from transact is swallowed.
                        parcel.recycle();
                    } catch (Throwable throwable) {
                        parcel.recycle();
                        throw throwable;
                    }
                } catch (RemoteException e) {

                }
                return;
            }
            default: {
                Object callable = first;
                Object result = null;
                try {
                    // A failing call leaves result null, and that null is still posted to the
                    // consumer.
                    result = ((tasks.ResultCallable) callable).call();
                } catch (Exception e) {
                }
                runnables.SignInResultRunnable task = new runnables.SignInResultRunnable(15, (consumers.ResultConsumer) second, result);
                ((Handler) third).post(task);
                return;
            }
        }
    }
}
