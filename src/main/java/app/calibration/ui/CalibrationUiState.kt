package app.calibration.ui

import app.calibration.CalibrationState
import com.galvotix.sensorkit.motion.FusedMotionData

/**
 * Calibration part of the motion sensor screen state: whether a run is in progress, its current
 * state, a reset of the sensor pipeline and a reader of the latest motion sample.
 */
data class CalibrationUiState(
    val isCalibrating: Boolean,
    val calibrationState: CalibrationState,
    val resetSensors: () -> Unit,
    val motionDataProvider: () -> FusedMotionData
)
