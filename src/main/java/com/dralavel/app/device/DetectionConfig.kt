package com.dralavel.app.device

import kotlinx.serialization.Serializable

/**
 * 检测配置参数（可调）
 */
@Serializable
data class DetectionConfig(
    // 呼吸检测
    val breathingWindowMs: Long = 8000,
    val breathingMinBpm: Float = 8f,
    val breathingMaxBpm: Float = 30f,
    val breathingCvThreshold: Float = 0.35f,
    val breathingSmoothingFactor: Float = 0.3f,
    
    // 漂移检测
    val driftWindowMs: Long = 3000,
    val driftMinSamples: Int = 30,
    val driftThresholdMoaPerSec: Float = 0.5f,
    val driftR2Threshold: Float = 0.6f,
    
    // 触发检测
    val shotThresholdMps2: Float = 15.0f,
    val shotDebounceMs: Long = 500,
    val shotPreWindowMs: Long = 500,
    val shotPostWindowMs: Long = 1500,
    val shotDirectionThresholdMps2: Float = 5.0f,
    val shotUseAdaptiveThreshold: Boolean = true,
    val shotMinThresholdMps2: Float = 5.0f,
    val shotSuppressDuringMovement: Boolean = false,
    val shotMaxBufferSize: Int = 100
)
