/*
 * Callback that receives each incoming message event as a MessageEventParcelable.
 */
package sync;

import app.util3.MessageEventParcelable;

public interface DataCallback {
    void onMessageReceived(MessageEventParcelable message);
}
