package app.calibration

/**
 * The duration cutoff and progress are measured from startMs, not from the start of stabilization.
 */
data class Collecting(
    /** Accumulating sensor data */
    @JvmField val accumulator: FilterConfig2,
    /** Time when collection started (for duration tracking) */
    @JvmField val startMs: Long
) : CalibrationState()
