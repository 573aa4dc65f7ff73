package app.calibration

/**
 * Set when fewer than 100 samples reach analysis; start then returns null.
 */
data class Failed(
    /** Error description */
    val error: String
) : CalibrationState()
