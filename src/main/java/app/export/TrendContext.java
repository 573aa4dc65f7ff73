/*
 * Immutable value comparing a current and a previous percentage, holding their delta and a
 * direction. equals, hashCode and toString all use those four fields.
 */
package app.export;

import app.di.KoinFactories;

public final class TrendContext {
    public final float currentPct;
    public final TrendDirection direction;
    public final float deltaPct;
    public final float previousPct;

    public TrendContext(float currentPct, float previousPct, float deltaPct, TrendDirection direction) {
        this.currentPct = currentPct;
        this.previousPct = previousPct;
        this.deltaPct = deltaPct;
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendContext)) {
            return false;
        }
        TrendContext trendContext = (TrendContext) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, unlike ==.
        // This keeps equals consistent with hashCode for those values.
        return Float.compare(this.currentPct, trendContext.currentPct) == 0 && Float.compare(this.previousPct, trendContext.previousPct) == 0 && Float.compare(this.deltaPct, trendContext.deltaPct) == 0 && this.direction == trendContext.direction;
    }

    @Override
    public final int hashCode() {
        // currentPct is hashed first and folded in with the other floats through
        // KoinFactories.hashWithFloat. direction is added last and must be non-null, or hashCode
        // throws NullPointerException.
        return this.direction.hashCode() + KoinFactories.hashWithFloat(this.deltaPct, KoinFactories.hashWithFloat(this.previousPct, Float.hashCode(this.currentPct) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "TrendContext(currentPct=" + this.currentPct + ", previousPct=" + this.previousPct + ", deltaPct=" + this.deltaPct + ", direction=" + this.direction + ")";
    }
}
