/*
 * Immutable pair of a float cantRad and a long timestampNs, compared and hashed by both fields.
 */
package app.camera.session;

public final class CantSample {
    public final float cantRad;
    public final long timestampNs;

    public CantSample(float cantRad, long timestampNs) {
        this.timestampNs = timestampNs;
        this.cantRad = cantRad;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CantSample)) {
            return false;
        }
        CantSample cantSample = (CantSample) obj;
        // Float.compare makes NaN equal to itself and tells 0.0f from -0.0f, which matches
        // Float.hashCode used below.
        return this.timestampNs == cantSample.timestampNs && Float.compare(this.cantRad, cantSample.cantRad) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.cantRad) + (Long.hashCode(this.timestampNs) * 31);
    }

    public final String toString() {
        return "CantSample(timestampNs=" + this.timestampNs + ", cantRad=" + this.cantRad + ')';
    }
}
