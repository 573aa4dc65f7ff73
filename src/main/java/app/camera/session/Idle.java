/*
 * Singleton RecordingStatus whose equality is by type, so its fixed hash stays consistent.
 */
package app.camera.session;

public final class Idle implements RecordingStatus {
    public static final Idle INSTANCE = new Idle();

    public boolean equals(Object other) {
        return this == other || other instanceof Idle;
    }

    public int hashCode() {
        return -1183121721;
    }

    public String toString() {
        return "Idle";
    }
}
