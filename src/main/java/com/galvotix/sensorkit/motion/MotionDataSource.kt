package com.galvotix.sensorkit.motion

import kotlinx.coroutines.flow.SharedFlow

/**
 * Source of fused motion data.
 */
interface MotionDataSource {
    /**
     * Fused data, sensor error and measured rate are each exposed as a SharedFlow.
     */
    fun start()

    fun stop()

    val fusedMotionData: SharedFlow<FusedMotionData>

    val sensorError: SharedFlow<String?>

    val isSensorAvailable: Boolean

    val measuredSampleRateHz: SharedFlow<Float>

    /**
     * Enables or disables the watchdog.
     */
    fun setWatchdogEnabled(enabled: Boolean)
}
