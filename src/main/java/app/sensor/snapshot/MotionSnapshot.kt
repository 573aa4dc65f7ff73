package app.sensor.snapshot

import com.galvotix.sensorkit.analysis.StabilityMode
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.motion.FusedMotionData

/** Latest orientation, motion sample and stability of the sensor screen. */
data class MotionSnapshot(
    val quaternion: Quaternion,
    val motionData: FusedMotionData,
    val stabilityState: StabilityState,
    val stabilityMode: StabilityMode,
)
