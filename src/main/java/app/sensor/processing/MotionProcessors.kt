package app.sensor.processing

import app.motion.MotionFilter
import com.dralavel.app.device.CalibrationViewModel
import com.galvotix.sensorkit.analysis.StabilityAnalyzer

/** The motion pipeline objects remembered by the sensor screen. */
data class MotionProcessors(
    val motionProcessor: MotionFilter,
    val calibrationViewModel: CalibrationViewModel,
    val stabilityAnalyzer: StabilityAnalyzer,
)
