/*
 * Takes the current motion snapshot as the new calibration reference. It publishes the snapshot's
 * quaternion to Compose state, resets the three trackers, marks the screen calibrated, and gives
 * the same quaternion to the stability analyzer.
 */
package app.sensor.ui

import androidx.compose.runtime.MutableState
import app.motion.CadenceDetector
import app.motion.MotionFilter
import app.motion.TurnDetector
import app.sensor.snapshot.MotionSnapshot
import com.galvotix.sensorkit.analysis.StabilityAnalyzer
import com.galvotix.sensorkit.core.Quaternion

class CalibrationJob(
    private val sensorSample: MotionSnapshot?,
    private val stabilityTracker: MotionFilter,
    private val levelTracker: CadenceDetector,
    private val cantTracker: TurnDetector,
    private val stabilityAnalyzer: StabilityAnalyzer,
    private val quaternionState: MutableState<Quaternion?>,
    private val calibratedState: MutableState<Boolean>
) {
    fun run() {
        // With no snapshot this returns at once, so neither state is written and the trackers keep
        // their history.
        val current = sensorSample ?: return
        val sample: Quaternion = current.quaternion
        quaternionState.value = sample
        stabilityTracker.reset()
        levelTracker.reset()
        cantTracker.reset()
        calibratedState.value = true
        stabilityAnalyzer.calibrate(sample)
    }
}
