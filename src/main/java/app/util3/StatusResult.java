/*
 * Pairs a call's Status with an int value. SendMessageCall stores -1 here on failure, and
 * ResultExtractor kind 0 reads the value.
 */
package app.util3;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class StatusResult implements Result {
    public final Status status;
    public final int value;

    public StatusResult(Status status, int value) {
        this.status = status;
        this.value = value;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
