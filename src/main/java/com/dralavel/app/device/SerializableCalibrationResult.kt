/*
 * Converts calibration results to and from a JSON-storable form that is saved under
 * "last_calibration_result" and restored when the view model starts. Most fields are copied one
 * for one, but the optional reference quaternion is flattened into a list of four floats and
 * rebuilt in the same x, y, z, w order. Because the acceleration noise fields default to 0 and the
 * quaternion defaults to null, stored JSON without those keys still decodes. A zero noise floor
 * then makes impulseCalibrationOf return null, so no impulse calibration is applied.
 */
package com.dralavel.app.device

import app.calibration.CalibrationResult
import app.calibration.DriftDirection
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.filter.FilterConfig
import kotlinx.serialization.Serializable

/**
 * Serializable version of CalibrationResult for JSON storage.
 */
@Serializable
data class SerializableCalibrationResult(
    val measuredSampleRateHz: Float,
    val noiseFloorMoa: Float,
    val noiseStdDevMoa: Float,
    val driftRateMoaPerMin: Float,
    val driftDirection: DriftDirection,
    val totalSamples: Int,
    val durationSeconds: Int,
    val recommendedFilterConfig: FilterConfig,
    val recommendedCalibrationConfig: CalibrationConfig,
    val confidence: Float,
    val timestamp: Long,
    val accelNoiseFloorMps2: Float = 0f,
    val accelNoiseStdDevMps2: Float = 0f,
    /** referenceQuaternion as x, y, z, w */
    val referenceQuaternion: List<Float>? = null
) {
    companion object {
        /**
         * A null quaternion stays null. Otherwise, the list order here must match the indices read
         * back in toPlainResult, or the restored orientation comes back scrambled.
         */
        fun fromPlainResult(result: CalibrationResult): SerializableCalibrationResult {
            return SerializableCalibrationResult(
                measuredSampleRateHz = result.measuredSampleRateHz,
                noiseFloorMoa = result.noiseFloorMoa,
                noiseStdDevMoa = result.noiseStdDevMoa,
                driftRateMoaPerMin = result.driftRateMoaPerMin,
                driftDirection = result.driftDirection,
                totalSamples = result.totalSamples,
                durationSeconds = result.durationSeconds,
                recommendedFilterConfig = result.recommendedFilterConfig,
                recommendedCalibrationConfig = result.recommendedCalibrationConfig,
                confidence = result.confidence,
                timestamp = result.timestamp,
                accelNoiseFloorMps2 = result.accelNoiseFloorMps2,
                accelNoiseStdDevMps2 = result.accelNoiseStdDevMps2,
                referenceQuaternion = result.referenceQuaternion?.let { listOf(it.x, it.y, it.z, it.w) }
            )
        }
    }
    
    /**
     * A stored quaternion list needs at least four elements, and any beyond index 3 are ignored. A
     * shorter list throws here, and loadSavedCalibration catches and logs it, leaving no result
     * loaded.
     */
    fun toPlainResult(): CalibrationResult {
        return CalibrationResult(
            measuredSampleRateHz = measuredSampleRateHz,
            noiseFloorMoa = noiseFloorMoa,
            noiseStdDevMoa = noiseStdDevMoa,
            driftRateMoaPerMin = driftRateMoaPerMin,
            driftDirection = driftDirection,
            totalSamples = totalSamples,
            durationSeconds = durationSeconds,
            recommendedFilterConfig = recommendedFilterConfig,
            recommendedCalibrationConfig = recommendedCalibrationConfig,
            confidence = confidence,
            timestamp = timestamp,
            accelNoiseFloorMps2 = accelNoiseFloorMps2,
            accelNoiseStdDevMps2 = accelNoiseStdDevMps2,
            referenceQuaternion = referenceQuaternion?.let { Quaternion(it[0], it[1], it[2], it[3]) }
        )
    }
}
