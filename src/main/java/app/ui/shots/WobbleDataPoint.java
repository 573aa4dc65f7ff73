/*
 * Immutable value pairing a wobble reading with its timestamp and threshold flag, with value-based
 * equality, hashing and text form.
 */
package app.ui.shots;


public final class WobbleDataPoint {
    public final long timestampMs;
    public final float wobbleMoa;
    public final boolean isWithinThreshold;

    /**
     * The constructor takes wobbleMoa before timestampMs, the reverse of the field order, so
     * callers pass the float first.
     */
    public WobbleDataPoint(float wobbleMoa, long timestampMs, boolean isWithinThreshold) {
        this.timestampMs = timestampMs;
        this.wobbleMoa = wobbleMoa;
        this.isWithinThreshold = isWithinThreshold;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WobbleDataPoint)) {
            return false;
        }
        WobbleDataPoint wobbleDataPoint = (WobbleDataPoint) other;
        if (this.timestampMs != wobbleDataPoint.timestampMs) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and tells 0.0f from -0.0f, unlike ==.
        if (Float.compare(this.wobbleMoa, wobbleDataPoint.wobbleMoa) != 0) {
            return false;
        }
        return this.isWithinThreshold == wobbleDataPoint.isWithinThreshold;
    }

    @Override
    public final int hashCode() {
        // Combines as (hash(timestamp) * 31 + hash(wobble)) * 31 + hash(flag), over the same three
        // fields equals checks.
        return Boolean.hashCode(this.isWithinThreshold) + ((Long.hashCode(this.timestampMs) * 31 + Float.hashCode(this.wobbleMoa)) * 31);
    }

    @Override
    public final String toString() {
        // The timestamp is labelled timeMs in this text.
        return "WobbleDataPoint(timeMs=" + this.timestampMs + ", wobbleMoa=" + this.wobbleMoa + ", isWithinThreshold=" + this.isWithinThreshold + ")";
    }
}
