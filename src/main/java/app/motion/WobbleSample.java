/*
 * Immutable value holding one wobble reading and its millisecond timestamp, as stored in
 * CadenceDetector's ring buffer. Equality uses Float.compare and exact timestamps, consistent with
 * hashCode, and toString prints it under the name Sample.
 */
package app.motion;

/**
 * A single wobble data point.
 */
public final class WobbleSample {
    public final float wobble;
    public final long timestampMs;

    public WobbleSample(float wobble, long timestampMs) {
        this.wobble = wobble;
        this.timestampMs = timestampMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WobbleSample)) return false;
        WobbleSample that = (WobbleSample) other;
        return Float.compare(this.wobble, that.wobble) == 0 && this.timestampMs == that.timestampMs;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(wobble) * 31 + Long.hashCode(timestampMs);
    }

    @Override
    public String toString() {
        return "Sample(wobble=" + wobble + ", timestampMs=" + timestampMs + ")";
    }
}
