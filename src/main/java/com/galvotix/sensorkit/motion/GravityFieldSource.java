package com.galvotix.sensorkit.motion;

/**
 * Describes what gravity-field information is available.
 */
public enum GravityFieldSource {
    /** Raw accelerometer data. */
    RAW_ACCELEROMETER,
    /** Gravity data only. */
    GRAVITY_ONLY,
    /** No gravity data available. */
    NONE
}
