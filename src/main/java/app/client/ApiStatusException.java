/*
 * A StatusException subtype, built straight from a Status.
 */
package app.client;

import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends StatusException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
