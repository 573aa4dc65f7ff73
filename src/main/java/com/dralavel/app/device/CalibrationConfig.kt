package com.dralavel.app.device

import kotlinx.serialization.Serializable

/**
 * 校准配置
 */
@Serializable
data class CalibrationConfig(
    // 零点漂移校正
    val baselineAlpha: Float = 0.005f,
    val stillThresholdMps2: Float = 0.5f,
    
    // 自动校准
    val autoCalibrateDurationMs: Long = 3000,
    
    // 重新校准触发条件
    val orientationChangeThresholdDeg: Float = 20f,
    val enableDriftCorrection: Boolean = true,
    val enableAutoRecalibration: Boolean = true,

    // Recommended by a calibration run (Calibrator): freeze threshold, drift alpha and stable period
    val freezeThreshold: Float = 0.005f,
    val driftAlpha: Float = 0.5f,
    val stabilityDurationMs: Long = 3000,
    val showStabilityProgress: Boolean = false
)
