package app.motion;

/**
 * Wobble sums, peaks and sample counts of a timed recording's baseline and stress phases, filled
 * in step by step; the stop job turns them into a StressMoaResult.
 */
public final class MutableStressMoaResult {
    public float baselineSumMoa;

    public int baselineSampleCount;

    public float baselinePeakMoa;
    public float stressSumMoa;
    public int stressSampleCount;

    public float stressPeakMoa;
    public boolean inStressPhase;
}
