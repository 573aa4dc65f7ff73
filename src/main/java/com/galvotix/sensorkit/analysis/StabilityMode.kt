/*
 * Lists four stability modes. The companion keeps deprecated older names as aliases for the same
 * constants, so code using them still compiles.
 */
package com.galvotix.sensorkit.analysis

enum class StabilityMode {
    GENERAL,
    PRECISION,
    DYNAMIC,
    STATISTICAL;

    companion object {
        @Deprecated("Use GENERAL")
        val ANGULAR_VELOCITY: StabilityMode = GENERAL

        @Deprecated("Use PRECISION")
        val BASELINE: StabilityMode = PRECISION

        @Deprecated("Use DYNAMIC")
        val TREMOR_FILTERED: StabilityMode = DYNAMIC

        @Deprecated("Use STATISTICAL")
        val ROLLING_STDDEV: StabilityMode = STATISTICAL
    }
}
