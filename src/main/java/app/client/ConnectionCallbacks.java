package app.client;

/**
 * Callbacks for a connection being established or suspended with an int value.
 */
public interface ConnectionCallbacks {
    void onConnectionSuspended(int i);

    void onConnected();
}
