package app.export.session

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians

/** Current sensor data at playback time. */
data class CurrentSensorData(
    val wobbleMoa: Float,
    val roll: RollRadians,
    val pitch: PitchRadians,
    val yaw: YawRadians,
    val isWithinThreshold: Boolean,
    val isInArtifactWindow: Boolean,
    val cant: RollRadians? = null,
)
