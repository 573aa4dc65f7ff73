/*
 * Calibration state holding the message published when analysis rejects samples.
 */
package app.calibration

data class FailedState(
    /** Error description */
    val errorMessage: String
) : CalibrationState()
