package app.client;

import app.api.ParcelableConnectionInfo;

/**
 * Receives the details of a connection that could not be made.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ParcelableConnectionInfo parcelableConnectionInfo);
}
