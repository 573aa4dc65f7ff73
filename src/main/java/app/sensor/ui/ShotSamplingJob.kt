/*
 * Samples motion at most every 50 ms and feeds each sample to the cant and gauge trackers and to
 * the shot detector. It shares Compose state with the screen: it reads the last sample time, the
 * fused motion data and the movement state, and writes the sample time, the shot count and the
 * message. Callers may call sample() as often as they like, because calls inside the window return
 * without effect.
 */
package app.sensor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.motion.CadenceDetector
import app.motion.TurnDetector
import app.shot.ShotDetector
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.motion.FusedMotionData
import kotlinx.datetime.Clock

class ShotSamplingJob(
    private val cantSink: CadenceDetector,
    private val shotThreshold: Float,
    private val gaugeTracker: TurnDetector,
    private val orientation: Quaternion,
    private val shotDetector: ShotDetector,
    private val shotDisabled: Boolean,
    private val lastSampleTime: MutableState<Long>,
    private val fusedMotionState: State<FusedMotionData>,
    private val movementState: MutableState<StabilityState>,
    private val shotCount: MutableState<Int>,
    private val shotMessage: MutableState<String?>
) {
    fun sample() {
        // The throttle uses wall-clock time, while the trackers below receive the sensor's own
        // timestamp.
        val now = Clock.System.now().toEpochMilliseconds()
        // Sample at most every 50 ms.
        if (now - lastSampleTime.value >= 50L) {
            lastSampleTime.value = now
            // Divides the nanosecond sensor timestamp by one million to get milliseconds:
            // 1,500,000,000 becomes 1500.
            val timestampMs = fusedMotionState.value.timestamp / 1000000
            // The cant tracker receives shotThreshold as its sample value, and the gauge tracker
            // gets all four components of the fixed orientation.
            cantSink.addSample(shotThreshold, timestampMs)
            gaugeTracker.addSample(orientation.x, orientation.y, orientation.z, orientation.w, timestampMs)
            val motionData = fusedMotionState.value
            val movement = movementState.value
            // When shots are disabled the detector is never called, so the count and message stay
            // as they are.
            val shotResult = if (shotDisabled) {
                null
            } else {
                shotDetector.detectShot(motionData.linearX, motionData.linearY, motionData.linearZ, now, shotThreshold, movement)
            }
            val result = shotResult
            val shotDetected = "Shot detected!"
            // Each non-null result adds one shot and sets the message again, even if the previous
            // message has not been dismissed yet.
            if (result != null) {
                shotCount.value = shotCount.value + 1
                shotMessage.value = shotDetected
            }
        }
    }
}
