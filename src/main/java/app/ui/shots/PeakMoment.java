/*
 * Immutable record of a time in milliseconds, a wobbleMoa float and a rank, whose equality, hash
 * and text form are built from all three fields.
 */
package app.ui.shots;

public final class PeakMoment {
    public final long timeMs;
    public final float wobbleMoa;
    public final int rank;

    /**
     * The arguments come in the order wobbleMoa, rank, timeMs, which differs from the field order,
     * so callers must not pass the time first.
     */
    public PeakMoment(float wobbleMoa, int rank, long timeMs) {
        this.timeMs = timeMs;
        this.wobbleMoa = wobbleMoa;
        this.rank = rank;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeakMoment)) {
            return false;
        }
        PeakMoment peakMoment = (PeakMoment) obj;
        long otherTimeMs = peakMoment.timeMs;
        long ownTimeMs = this.timeMs;
        if (ownTimeMs != otherTimeMs) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f unequal, which matches
        // Float.hashCode.
        if (Float.compare(this.wobbleMoa, peakMoment.wobbleMoa) != 0) {
            return false;
        }
        return this.rank == peakMoment.rank;
    }

    /**
     * Example: timeMs 1, wobbleMoa 0.0f and rank 3 give (1*31 + 0)*31 + 3 = 964.
     */
    @Override
    public final int hashCode() {
        // folds the wobble value into the running hash of timeMs
        return Integer.hashCode(this.rank) + ((Long.hashCode(this.timeMs) * 31 + Float.hashCode(this.wobbleMoa)) * 31);
    }

    @Override
    public final String toString() {
        return "PeakMoment(timeMs=" + this.timeMs + ", wobbleMoa=" + this.wobbleMoa + ", rank=" + this.rank + ")";
    }
}
