/*
 * Immutable pair of a float wobbleMoa and an isStable flag, with value equality over both.
 */
package app.camera.session;

public final class LiveWobble {
    public final boolean isStable;
    public final float wobbleMoa;

    public LiveWobble(float wobbleMoa, boolean isStable) {
        this.wobbleMoa = wobbleMoa;
        this.isStable = isStable;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveWobble)) {
            return false;
        }
        LiveWobble liveWobble = (LiveWobble) other;
        // Float.compare treats NaN as equal to itself and 0.0f as distinct from -0.0f, matching
        // Float.hashCode.
        return Float.compare(this.wobbleMoa, liveWobble.wobbleMoa) == 0 && this.isStable == liveWobble.isStable;
    }

    public final int hashCode() {
        // Computed as wobbleHash * 31 + stableHash.
        return Boolean.hashCode(this.isStable) + (Float.hashCode(this.wobbleMoa) * 31);
    }

    public final String toString() {
        return "LiveWobble(wobbleMoa=" + this.wobbleMoa + ", isStable=" + this.isStable + ')';
    }
}
