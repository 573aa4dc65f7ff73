/*
 * Receives wearable events for channel changes, peers connecting or disconnecting, and
 * connected-node updates.
 */
package sync;

public interface StateListener {
    void onChannelChanged(app.wearable.WearableEvent event);

    void onPeerConnected(app.wearable.WearableEvent event);

    void onPeerDisconnected(app.wearable.WearableEvent event);

    void onConnectedNodes(app.wearable.WearableEvent event);
}
