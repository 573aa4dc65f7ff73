package sync;

/**
 * Receives node events for channel, peer and connection changes.
 */
public interface StateListener {
    void onChannelChanged(events.NodeEvent event);

    void onPeerConnected(events.NodeEvent event);

    void onPeerDisconnected(events.NodeEvent event);

    void onConnectedNodes(events.NodeEvent event);
}
