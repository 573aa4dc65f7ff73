package com.galvotix.sensorkit.motion;

/**
 * Overall sensor health.
 */
public enum SensorHealthState {
    /**
     * Ordinals follow declaration order, so reordering changes any ordinal-based comparison.
     */
    GREEN,
    YELLOW,
    RED
}
