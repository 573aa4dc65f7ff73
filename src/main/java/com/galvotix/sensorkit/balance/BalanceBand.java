package com.galvotix.sensorkit.balance;

/**
 * Score band for a balance trial.
 */
public enum BalanceBand {
    /**
     * Listed best to worst, in the same order as bandFor's thresholds.
     */
    EXCELLENT,
    GOOD,
    DEVELOPING,
    PRACTICING,
}
