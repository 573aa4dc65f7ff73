package app.sensor.ui

import app.calibration.ui.CalibrationUiState
import app.sensor.processing.MotionProcessors
import app.sensor.snapshot.MotionSnapshot
import app.shot.ShotSensitivity
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.motion.FusedMotionData

/** Everything rememberMotionSensorState hands to the sensor screen. */
class MotionSensorState(
    val processors: MotionProcessors,
    val motionSnapshot: MotionSnapshot,
    val wobbleState: WobbleUiState,
    val shotState: ShotUiState,
    val calibrationUiState: CalibrationUiState,
)

/**
 * Wobble and cant readings. [wobbleMoa] is in MOA; [displayWobble] and [animatedWobble] are in
 * the threshold's unit (MOA when calibrated, mrad otherwise).
 */
data class WobbleUiState(
    val wobbleMoa: Float,
    val displayWobble: Float,
    val animatedWobble: Float,
    val animatedRoll: RollRadians,
    val isStable: Boolean,
    val isLevelReady: Boolean,
    val rollDegrees: Float,
    val hasReference: Boolean,
)

/** Shot detection, breathing cadence and turn guidance. */
data class ShotUiState(
    val sensitivity: ShotSensitivity,
    val isSteady: Boolean,
    val cadence: Float,
    val isTurning: Boolean,
    val turnMessage: String,
    val detectedShots: Int,
    val shotMessage: String?,
    val dismissShotMessage: () -> Unit,
)

/** The most recent fused samples, oldest dropped first. */
class SensorSampleBuffer(private val capacity: Int = 256) {
    private val samples = ArrayDeque<FusedMotionData>(capacity)

    fun add(data: FusedMotionData) {
        if (samples.size == capacity) samples.removeFirst()
        samples.addLast(data)
    }
}
