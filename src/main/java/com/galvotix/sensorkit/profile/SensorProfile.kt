package com.galvotix.sensorkit.profile

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * 设备传感器 Profile — 包含所有侧信道测量结果。
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class SensorProfile(
    val fingerprint: DeviceFingerprint,
    val fusionStatus: FusionStatus,
    val gravity: GravityMeasurement?,
    val sampleRate: SampleRateMeasurement?,
    val noise: NoiseMeasurement?,
    val profiledAt: Instant,
    val profilingDurationMs: Long,
    val clockBasisReport: ClockBasisReport? = null,
    /** 最大稳定采样率探测报告。 */
    val maxRateReport: MaxRateReport? = null,
    /** 硬件传感器规格清单。 */
    val hardwareCaps: List<SensorHardwareSpec>? = null,
)
