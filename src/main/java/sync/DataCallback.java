package sync;

import events.ReceivedMessage;

/**
 * Receives each incoming message.
 */
public interface DataCallback {
    void onMessageReceived(ReceivedMessage message);
}
