package app.motion;

/**
 * Mutable fields filled in step by step; unlike StressMoaResult, there is no baselinePeakMoa.
 */
public final class MutableStressMoaResult {
    public float baselineAverageMoa;

    public int baselineSampleCount;

    public float stressAverageMoa;
    public float stressPeakMoa;
    public int stressSampleCount;

    public float stressRatio;
    public boolean valid;
}
