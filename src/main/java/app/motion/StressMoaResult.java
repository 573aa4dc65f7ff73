/*
 * Immutable summary of a recording's baseline and stress phases: the average and peak wobble in
 * MOA and the sample count of each phase, plus a stress ratio. All seven values are stored as
 * passed; the constructor computes nothing, so stressRatio and the averages must be derived by the
 * caller.
 */
package app.motion;

public final class StressMoaResult {
    public final float baselineAverageMoa;
    public final float baselinePeakMoa;

    public final int baselineSampleCount;

    public final float stressAverageMoa;
    public final float stressPeakMoa;
    public final int stressSampleCount;
    /**
     * Taken as given by the constructor, with no check against the two averages.
     */
    public final float stressRatio;

    public StressMoaResult(float baselineAverageMoa, float baselinePeakMoa, int baselineSampleCount, float stressAverageMoa, float stressPeakMoa, int stressSampleCount, float stressRatio) {
        this.baselineAverageMoa = baselineAverageMoa;
        this.baselinePeakMoa = baselinePeakMoa;
        this.baselineSampleCount = baselineSampleCount;
        this.stressAverageMoa = stressAverageMoa;
        this.stressPeakMoa = stressPeakMoa;
        this.stressSampleCount = stressSampleCount;
        this.stressRatio = stressRatio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StressMoaResult)) return false;
        StressMoaResult that = (StressMoaResult) other;
        // Float fields use Float.compare, so NaN equals NaN and 0.0 differs from -0.0. Int counts
        // are compared directly.
        return Float.compare(this.baselineAverageMoa, that.baselineAverageMoa) == 0
            && Float.compare(this.baselinePeakMoa, that.baselinePeakMoa) == 0
            && this.baselineSampleCount == that.baselineSampleCount
            && Float.compare(this.stressAverageMoa, that.stressAverageMoa) == 0
            && Float.compare(this.stressPeakMoa, that.stressPeakMoa) == 0
            && this.stressSampleCount == that.stressSampleCount
            && Float.compare(this.stressRatio, that.stressRatio) == 0;
    }

    @Override
    public int hashCode() {
        // Combines all seven fields in declaration order with multiplier 31. Float.hashCode
        // follows the same bit equality that Float.compare uses, which keeps the hash consistent
        // with equals.
        int result = Float.hashCode(baselineAverageMoa);
        result = result * 31 + Float.hashCode(baselinePeakMoa);
        result = result * 31 + baselineSampleCount;
        result = result * 31 + Float.hashCode(stressAverageMoa);
        result = result * 31 + Float.hashCode(stressPeakMoa);
        result = result * 31 + stressSampleCount;
        result = result * 31 + Float.hashCode(stressRatio);
        return result;
    }

    @Override
    public String toString() {
        return "StressMoaResult(baselineAverageMoa=" + baselineAverageMoa + ", baselinePeakMoa=" + baselinePeakMoa + ", baselineSampleCount=" + baselineSampleCount + ", stressAverageMoa=" + stressAverageMoa + ", stressPeakMoa=" + stressPeakMoa + ", stressSampleCount=" + stressSampleCount + ", stressRatio=" + stressRatio + ")";
    }
}
