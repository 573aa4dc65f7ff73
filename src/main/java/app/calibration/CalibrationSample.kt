package app.calibration

import com.galvotix.sensorkit.core.Quaternion

/**
 * A captured sample during calibration.
 */
data class CalibrationSample(
    val timestampNs: Long,
    val quaternion: Quaternion,
    val linearAccelMagnitude: Float,
    val wobbleMoa: Float
)
