package com.galvotix.sensorkit.analysis;

/**
 * StabilityState - Three-state stability model: MOVING, SETTLING, STABLE.
 */
public enum StabilityState {
    /**
     * Declaration order sets ordinal() and compareTo, so reordering changes both.
     */
    MOVING,
    SETTLING,
    STABLE
}
