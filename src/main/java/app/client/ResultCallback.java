package app.client;

import com.google.android.gms.common.api.Status;

/**
 * A callback invoked with a Status outcome.
 */
public interface ResultCallback {
    void onResult(Status status);
}
