/*
 * Singleton camera error meaning camera permission is missing, with type-based equality and a
 * fixed user message.
 */
package app.camera.session;

import app.camera.CameraError;

public final class PermissionDenied implements CameraError {
    public static final PermissionDenied INSTANCE = new PermissionDenied();

    public boolean equals(Object other) {
        return this == other || other instanceof PermissionDenied;
    }

    /**
     * A constant hash stays consistent with the type-only equals.
     */
    public int hashCode() {
        return -1345626640;
    }

    public String toString() {
        return "PermissionDenied";
    }

    @Override
    public String displayMessage() {
        return "Camera permission required";
    }
}
