/*
 * Runs a 30-second calibration on the view model's calibrator and logs the confidence as a
 * percentage, or a warning when no result comes back.
 */
package app.calibration

import com.dralavel.app.device.CalibrationViewModel

/**
 * Start sensor calibration.
 * Measures sensor characteristics and recommends settings.
 */
suspend fun startCalibration(device: CalibrationViewModel) {
    device.logger.d("Starting sensor calibration")

    val result = device.calibrator.start(30)

    if (result != null) {
        device.logger.i("Calibration completed: ${result.confidence * 100}% confidence")
    } else {
        device.logger.w("Calibration failed or cancelled")
    }
}
