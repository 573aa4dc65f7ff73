/*
 * Combines the fusion validator result, the fusion health status, the device tier and a quaternion
 * length check into one RED/YELLOW/GREEN state with a reason. Each update call runs evaluate and
 * caches the result with the sample's timestamp, and the health property returns it. Evaluate
 * advances the norm failure counter first, then takes the first matching rule, with all RED rules
 * checked before the YELLOW ones. Reset clears the counter and sets GREEN until the next update.
 */
package com.galvotix.sensorkit.motion

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Aggregates health signals from FusionHealthMonitor and SensorFusionValidator into
 * a single sensor health state. Emits RED/YELLOW/GREEN based on worst-case signal.
 */
class SensorHealthMonitor(
    private val deviceTier: com.galvotix.sensorkit.profile.DeviceTier? = null,
    private val normDeviationRedThreshold: Float = 0.1f,
    private val normDeviationYellowThreshold: Float = 0.02f,
    private val consecutiveNormFailures: Int = 5
) {

    /**
     * Counts consecutive samples whose norm deviation is above the red threshold; any sample at or
     * below it sets this back to zero.
     */
    private var normFailCount = 0
    /**
     * Before the first update, tier C reports RED and every other tier reports GREEN, both with
     * timestamp 0.
     */
    private var _health: SensorHealthInfo = SensorHealthInfo(
        state = if (deviceTier == com.galvotix.sensorkit.profile.DeviceTier.C) SensorHealthState.RED else SensorHealthState.GREEN,
        reason = if (deviceTier == com.galvotix.sensorkit.profile.DeviceTier.C) "Device tier C: degraded sensors" else "Initializing",
        timestamp = 0L
    )

    val health: SensorHealthInfo get() = _health

    fun reset() {
        normFailCount = 0
        _health = SensorHealthInfo(SensorHealthState.GREEN, "Reset", 0L)
    }

    fun update(
        data: FusedMotionData,
        fusionHealthStatus: FusionHealthMonitor.Status,
        fusionValidatorResult: SensorFusionValidator.Result
    ): SensorHealthInfo {
        val (state, reason) = evaluate(data, fusionHealthStatus, fusionValidatorResult)
        _health = SensorHealthInfo(state, reason, data.timestamp)
        return _health
    }

    private fun evaluate(
        fusedData: FusedMotionData,
        healthStatus: FusionHealthMonitor.Status,
        fusionResult: SensorFusionValidator.Result
    ): Pair<SensorHealthState, String> {
        val normDev = quaternionNormDeviation(fusedData)
        // The counter is advanced on every call, so it keeps counting even when BROKEN or FROZEN
        // wins below.
        val normFailed = updateNormFailCount(normDev)

        return when {
            // Immediate RED: sensor fusion is broken
            fusionResult == SensorFusionValidator.Result.BROKEN ->
                SensorHealthState.RED to "Sensor fusion broken: all-zero HAL output"

            // Immediate RED: fusion frozen
            healthStatus == FusionHealthMonitor.Status.FROZEN ->
                SensorHealthState.RED to "Sensor fusion frozen: quaternion not updating"

            // Immediate RED: device tier C
            deviceTier == com.galvotix.sensorkit.profile.DeviceTier.C ->
                SensorHealthState.RED to "Device tier C: degraded sensors"

            // RED: quaternion norm repeatedly failing
            normFailed ->
                SensorHealthState.RED to "Quaternion norm corrupt: |q| deviation ${formatDev(normDev)}"

            // YELLOW: warming up
            healthStatus == FusionHealthMonitor.Status.WARMING_UP ->
                SensorHealthState.YELLOW to "Sensor fusion warming up"

            // YELLOW: fusion still pending
            fusionResult == SensorFusionValidator.Result.PENDING ->
                SensorHealthState.YELLOW to "Fusion validation in progress"

            // YELLOW: norm drift beyond the yellow threshold
            normDev > normDeviationYellowThreshold ->
                SensorHealthState.YELLOW to "Quaternion norm drifting: |q| deviation ${formatDev(normDev)}"

            // YELLOW: device tier B — adequate but limited
            deviceTier == com.galvotix.sensorkit.profile.DeviceTier.B ->
                SensorHealthState.YELLOW to "Device tier B: adequate but limited sensors"

            // GREEN: all good
            else ->
                SensorHealthState.GREEN to "All systems nominal"
        }
    }

    /**
     * With the defaults (0.1, 5), five calls in a row at 0.15 return true on the fifth, and a 0.05
     * between them restarts the count; a deviation of exactly 0.1 passes.
     */
    private fun updateNormFailCount(dev: Float): Boolean {
        if (dev <= normDeviationRedThreshold) {
            normFailCount = 0
            return false
        }
        normFailCount++
        return normFailCount >= consecutiveNormFailures
    }

    companion object {
        /**
         * Gives how far the quaternion's length is from 1; for example (0, 0, 0, 1.05) gives 0.05,
         * which is YELLOW under the defaults but not a norm failure, and an all-zero quaternion
         * gives 1.
         */
        fun quaternionNormDeviation(data: FusedMotionData): Float {
            val norm = sqrt(
                data.qx * data.qx +
                data.qy * data.qy +
                data.qz * data.qz +
                data.qw * data.qw
            )
            return abs(norm - 1.0f)
        }

        private fun formatDev(dev: Float): String {
            // Truncates toward zero to three decimals, for example 0.12345 becomes 123 and then
            // 0.123.
            val rounded = (dev * 1000).toInt() / 1000f
            return rounded.toString()
        }
    }
}
