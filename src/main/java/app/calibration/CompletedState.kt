/*
 * Calibration state carrying the result published after successful analysis.
 */
package app.calibration

data class CompletedState(
    /** Calibration result */
    val result: CalibrationResult
) : CalibrationState()
