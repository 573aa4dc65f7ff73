/*
 * Singleton camera error meaning the camera is not ready yet, with type-based equality and a fixed
 * user message.
 */
package app.camera.session;

import app.camera.CameraError;

public final class SessionNotReady implements CameraError {
    public static final SessionNotReady INSTANCE = new SessionNotReady();

    public boolean equals(Object other) {
        return this == other || other instanceof SessionNotReady;
    }

    public int hashCode() {
        // A constant hash stays consistent with the type-only equals.
        return 332556000;
    }

    public String toString() {
        return "SessionNotReady";
    }

    @Override
    public String displayMessage() {
        return "Camera not ready, please try again";
    }
}
