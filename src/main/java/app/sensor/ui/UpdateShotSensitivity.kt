/*
 * Applies the sensitivity from a shot UI state to the recorder's shot detector and logs the
 * resulting threshold. A null recorder makes it a no-op.
 */
package app.sensor.ui

import androidx.compose.runtime.State
import app.export.session.RecordingViewModel
import app.shot.ShotSensitivity

/**
 * Helper function to update shot detection sensitivity
 */
internal fun updateShotSensitivity(
    recorder: RecordingViewModel?,
    config: State<*>,
) {
    recorder?.let {
        // Throws ClassCastException if config.value is not a ShotUiState.
        val sensitivity = (config.value as ShotUiState).sensitivity
        with(it.sessionRecorder) {
            shotDetector.setSensitivity(sensitivity)
            // The logged threshold is Float.MAX_VALUE when the sensitivity is OFF; otherwise it is
            // the detector's effective threshold.
            logger.d {
                "Shot detection sensitivity updated: ${sensitivity.label}, " +
                    "threshold=${if (shotDetector.config.sensitivity == ShotSensitivity.OFF) Float.MAX_VALUE else shotDetector.detector.effectiveThreshold}m/s²"
            }
        }
    }
}
