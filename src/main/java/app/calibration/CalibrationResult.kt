package app.calibration

import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.filter.FilterConfig
import com.dralavel.app.device.CalibrationConfig

/**
 * Calibration result with recommended configurations.
 */
data class CalibrationResult(
    /** Measured sensor sample rate in Hz */
    val measuredSampleRateHz: Float,

    /** Noise floor in MOA (mean wobble) */
    val noiseFloorMoa: Float,

    /** Standard deviation of orientation noise */
    val noiseStdDevMoa: Float,

    /** Drift rate in MOA per minute */
    val driftRateMoaPerMin: Float,

    /** Direction of observed drift */
    val driftDirection: DriftDirection,

    /** Number of samples collected during calibration */
    val totalSamples: Int,

    /** Duration of calibration in seconds */
    val durationSeconds: Int,

    /** Recommended filter configuration based on analysis */
    val recommendedFilterConfig: FilterConfig,

    /** Recommended calibration configuration */
    val recommendedCalibrationConfig: CalibrationConfig,

    /** Confidence in the calibration result (0-1) */
    val confidence: Float,

    /** Timestamp when calibration was performed (Unix millis) */
    val timestamp: Long,

    /** Mean linear acceleration magnitude in m/s^2 */
    val accelNoiseFloorMps2: Float,

    /** Standard deviation of linear acceleration noise in m/s^2 */
    val accelNoiseStdDevMps2: Float,

    /** First collected orientation, the reference each sample's wobble was measured against */
    val referenceQuaternion: Quaternion? = null
)
