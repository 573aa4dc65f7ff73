package com.dralavel.app.device

import androidx.lifecycle.ViewModel
import app.calibration.CalibrationResult
import app.calibration.Calibrator
import app.motion.MotionFilter
import app.shot.ShotDetector
import co.touchlab.kermit.Logger
import app.sensor.MountingContract
import kotlinx.serialization.json.Json
import com.galvotix.sensorkit.analysis.ImpulseCalibration
import com.galvotix.sensorkit.motion.MotionDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the sensor calibration screen.
 * 
 * Manages the calibration flow and provides UI state.
 */
class CalibrationViewModel(
    private val motionSensorManager: MotionDataSource,
    private val motionProcessor: MotionFilter,
    private val settings: MountingContract
) : ViewModel() {

    val logger = Logger.withTag("CalibrationViewModel")
    /**
     * Unknown keys are ignored, so stored JSON carrying fields this class lacks still decodes
     * instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    val calibrator = Calibrator(motionSensorManager)

    /**
     * Calibration state from the calibrator.
     */
    val calibrationState = calibrator.status

    private val _isCalibrating = MutableStateFlow(false)
    /**
     * True if calibration is currently in progress.
     */
    val isCalibrating: StateFlow<Boolean> = _isCalibrating.asStateFlow()

    private val _result = MutableStateFlow<CalibrationResult?>(null)
    /**
     * Result of the last completed calibration, or null if none completed.
     */
    val result: StateFlow<CalibrationResult?> = _result.asStateFlow()

    private val _useCalibratedSettings = MutableStateFlow(false)
    /**
     * True if calibrated settings should be used.
     */
    val useCalibratedSettings: StateFlow<Boolean> = _useCalibratedSettings.asStateFlow()

    private val _impulseCalibration = MutableStateFlow<ImpulseCalibration?>(null)
    /**
     * Shot-detector calibration from the result's acceleration noise; null without a result or
     * with a noise floor of zero or below.
     */
    val impulseCalibration: StateFlow<ImpulseCalibration?> = _impulseCalibration.asStateFlow()

    /**
     * True while calibrated settings are in use, so the impulse calibration is applied too.
     */
    val impulseCalibrationApplied: StateFlow<Boolean> = useCalibratedSettings

    init {
        // This runs at construction, so result and the calibrated-settings flag hold their stored
        // values before any UI collects them.
        loadSavedCalibration()
    }

    /**
     * Loads previously saved calibration result from persistent storage.
     */
    private fun loadSavedCalibration() {
        // A missing key leaves result null. Any read or decode failure is only logged, and the
        // settings flag below is still read.
        try {
            val jsonString = settings.getStoredValue("last_calibration_result")
            if (jsonString != null) {
                val serializableResult = json.decodeFromString(SerializableCalibrationResult.serializer(), jsonString)
                val plainResult = serializableResult.toPlainResult()
                _result.value = plainResult
                _impulseCalibration.value = impulseCalibrationOf(plainResult)
                logger.d("Loaded saved calibration from ${serializableResult.timestamp}")
            }
        } catch (e: Exception) {
            logger.w("Failed to load saved calibration: ${e.message}")
        }
        
        // Check if calibrated settings are enabled
        _useCalibratedSettings.value = settings.getBoolean("use_calibrated_settings", false)
        
        // The stored filter is applied only when the flag is on and a result was loaded. Otherwise
        // the motion processor keeps its current config.
        if (_useCalibratedSettings.value) {
            _result.value?.let { applyCalibratedFilter(it) }
        }
    }

    /**
     * Applies the calibrated filter configuration to the motion processor.
     */
    private fun applyCalibratedFilter(result: CalibrationResult) {
        val config = result.recommendedFilterConfig
        motionProcessor.updateConfig(config)
        logger.d("Applied calibrated filter: type=${config.type}, smoothing=${config.smoothingFactor}, cutoff=${config.cutoffFrequencyHz}Hz")
    }

    /**
     * Stores a completed result under "last_calibration_result", turns calibrated settings on and
     * applies the result's filter, so the next start loads it again.
     */
    fun applyResult(result: CalibrationResult) {
        settings.putString("last_calibration_result", json.encodeToString(SerializableCalibrationResult.serializer(), SerializableCalibrationResult.fromPlainResult(result)))
        settings.putBoolean("use_calibrated_settings", true)
        _result.value = result
        _impulseCalibration.value = impulseCalibrationOf(result)
        _useCalibratedSettings.value = true
        applyCalibratedFilter(result)
    }

    private fun impulseCalibrationOf(result: CalibrationResult): ImpulseCalibration? =
        if (result.accelNoiseFloorMps2 <= 0f) null
        else ImpulseCalibration(result.accelNoiseFloorMps2, result.accelNoiseStdDevMps2, result.totalSamples, result.timestamp)

    /**
     * Sets the shot detector's impulse calibration, or clears it when there is none.
     */
    fun applyImpulseCalibration(shotDetector: ShotDetector) {
        val calibration = if (_useCalibratedSettings.value) _impulseCalibration.value else null
        if (calibration == null) shotDetector.detector.clearCalibration() else shotDetector.detector.calibration = calibration
    }

    /**
     * Clears the in-progress flag and returns the calibrator to its idle state.
     */
    fun resetCalibration() {
        // The flag is dropped before cancelling, so isCalibrating reads false even if cancel()
        // throws.
        _isCalibrating.value = false
        calibrator.cancel()
    }
}
