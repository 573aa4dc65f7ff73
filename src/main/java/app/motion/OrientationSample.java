/*
 * Immutable value holding one orientation quaternion (qx, qy, qz, qw) and its millisecond
 * timestamp. TurnDetector stores these in its window and compares them with angleBetween.
 */
package app.motion;

public final class OrientationSample {
    public final float qx;
    public final float qy;
    public final float qz;
    public final float qw;
    public final long timestampMs;

    public OrientationSample(float qx, float qy, float qz, float qw, long timestampMs) {
        this.qx = qx;
        this.qy = qy;
        this.qz = qz;
        this.qw = qw;
        this.timestampMs = timestampMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrientationSample)) return false;
        OrientationSample that = (OrientationSample) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode in hashCode. Equal samples therefore always hash alike.
        return Float.compare(this.qx, that.qx) == 0
            && Float.compare(this.qy, that.qy) == 0
            && Float.compare(this.qz, that.qz) == 0
            && Float.compare(this.qw, that.qw) == 0
            && this.timestampMs == that.timestampMs;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(qx);
        result = result * 31 + Float.hashCode(qy);
        result = result * 31 + Float.hashCode(qz);
        result = result * 31 + Float.hashCode(qw);
        result = result * 31 + Long.hashCode(timestampMs);
        return result;
    }

    @Override
    public String toString() {
        return "OrientationSample(qx=" + qx + ", qy=" + qy + ", qz=" + qz + ", qw=" + qw + ", timestampMs=" + timestampMs + ")";
    }
}
