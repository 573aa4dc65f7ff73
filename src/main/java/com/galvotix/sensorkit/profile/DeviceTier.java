package com.galvotix.sensorkit.profile;

/** Device capability tier. */
public enum DeviceTier {
    /**
     * Ordinals follow declaration order, so reordering changes any ordinal-based comparison.
     */
    A,
    B,
    C
}
