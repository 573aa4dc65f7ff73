package com.galvotix.sensorkit.core;

/**
 * SampleRates - Canonical sampling-rate constants and helpers.
 */
public final class SampleRates {
    public static final SampleRates INSTANCE = new SampleRates();

    private SampleRates() {}

    /** Hz. Lowest valid rate. */
    public static final float MIN_VALID_HZ = 1f;

    /** Hz. Highest valid rate. */
    public static final float MAX_VALID_HZ = 1000f;

    /** 5% dead band on hysteresis cutover. Anything inside is treated as "no change". */
    public static final float HYSTERESIS = 0.05f;

    /** Bounds-check a candidate Hz value. */
    public static boolean isValidHz(float hz) {
        // Rejects NaN. Both bounds are inclusive, so exactly 1 and 1000 Hz are valid.
        return !Float.isNaN(hz) && hz >= MIN_VALID_HZ && hz <= MAX_VALID_HZ;
    }

    /** True when newHz falls within ±HYSTERESIS of currentHz. */
    public static boolean withinHysteresis(float currentHz, float newHz) {
        // The strict comparison treats a change of exactly 5% as outside the band. At 100 Hz, 104
        // is within and 106 is not. A currentHz of zero or below never counts anything as within.
        return Math.abs(newHz - currentHz) < currentHz * HYSTERESIS;
    }
}
