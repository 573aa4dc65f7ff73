package com.galvotix.sensorkit

import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.SensorHealthInfo

/** Fused stability reading from multiple sensor sources. */
data class StabilityReading(
    val score: Float,
    val state: StabilityState,
    val pitch: PitchRadians,
    val roll: RollRadians,
    val yaw: YawRadians,
    val wobbleMoa: Float,
    val motion: FusedMotionData,
    val tremorRms: Float = 0f,
    val health: SensorHealthInfo? = null,
)
