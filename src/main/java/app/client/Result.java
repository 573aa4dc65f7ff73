package app.client;

import com.google.android.gms.common.api.Status;

/**
 * Anything that reports its outcome as a Status.
 */
public interface Result {
    Status getStatus();
}
