/*
 * Camera error whose message is its fixed details string. It is not a singleton, so equals accepts
 * any instance by type and hashCode stays constant.
 */
package app.camera.session;

import app.camera.CameraError;

public final class InitializationFailed implements CameraError {
    public final String details = "Camera lifecycle not available";

    public InitializationFailed() {
    }

    public boolean equals(Object obj) {
        return this == obj || obj instanceof InitializationFailed;
    }

    public int hashCode() {
        return 1762284459;
    }

    public String toString() {
        return "InitializationFailed(details=" + this.details + ')';
    }

    @Override
    public final String displayMessage() {
        return this.details;
    }
}
