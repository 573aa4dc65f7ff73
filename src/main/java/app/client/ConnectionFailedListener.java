package app.client;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives the ConnectionResult describing a failed connection.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult parcelableConnectionInfo);
}
