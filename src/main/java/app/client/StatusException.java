/*
 * A checked exception that keeps its Status and builds its message from the status code and
 * message.
 */
package app.client;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null status message leaves the text empty, so code 7 gives "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));

        this.status = status;
    }
}
