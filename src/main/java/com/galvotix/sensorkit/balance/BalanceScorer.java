/*
 * Clamps each input to its range, blends them into a 0 to 100 score and maps that score onto four
 * bands with fixed cutoffs.
 */
package com.galvotix.sensorkit.balance;

import kotlin.ranges.RangesKt;

/**
 * Scores a balance trial on a 0-100 scale using a weighted formula:
 *   - 40% sway relative to the ceiling (lower sway = better)
 *   - 30% stability
 *   - 30% consistency
 */
public final class BalanceScorer {
    public static final BalanceScorer INSTANCE = new BalanceScorer();

    private BalanceScorer() {}

    public float computeScore(
            float averageSwayDeg,
            float maxSwayDegCeiling,
            float stabilityPercent,
            float consistencyPercent
    ) {
        // The negated comparison also rejects a NaN ceiling and keeps the division below off zero.
        if (!(maxSwayDegCeiling > 0f)) {
            throw new IllegalArgumentException("maxSwayDegCeiling must be > 0, was " + maxSwayDegCeiling);
        }
        float sway = RangesKt.coerceIn(averageSwayDeg, 0f, maxSwayDegCeiling);
        // Example: sway 3 against a ceiling of 10 gives 70; with stability 80 and consistency 60
        // the total is 28 + 24 + 18 = 70, band GOOD.
        float swayScore = 100f - sway / maxSwayDegCeiling * 100f;
        float stab = RangesKt.coerceIn(stabilityPercent, 0f, 100f);
        float cons = RangesKt.coerceIn(consistencyPercent, 0f, 100f);
        return RangesKt.coerceIn(
                0.4f * swayScore + 0.3f * stab + 0.3f * cons,
                0f,
                100f
        );
    }

    public BalanceBand bandFor(float score) {
        if (score >= 90f) return BalanceBand.EXCELLENT;
        if (score >= 70f) return BalanceBand.GOOD;
        if (score >= 50f) return BalanceBand.DEVELOPING;
        return BalanceBand.PRACTICING;
    }
}
