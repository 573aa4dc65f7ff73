/*
 * Singleton camera error meaning the camera is held by another app, with type-based equality and a
 * fixed user message.
 */
package app.camera.session;

import app.camera.CameraError;

public final class CameraInUse implements CameraError {
    public static final CameraInUse INSTANCE = new CameraInUse();

    public boolean equals(Object other) {
        return this == other || other instanceof CameraInUse;
    }

    /**
     * A constant hash keeps equal instances hashing alike.
     */
    public int hashCode() {
        return -698108265;
    }

    public String toString() {
        return "CameraInUse";
    }

    @Override
    public String displayMessage() {
        return "Camera is in use by another app";
    }
}
