package com.dralavel.shared

import com.dralavel.shared.sync.DeviceType
import kotlinx.serialization.Serializable

/**
 * Complete session data model.
 */
@Serializable
data class SessionData(
    val id: String,
    val groupSessionId: String? = null,
    val sourceDevice: DeviceType = DeviceType.PHONE,
    val startTimeMs: Long,
    val endTimeMs: Long? = null,
    val durationMs: Long = 0,
    val shotCount: Int = 0,
    val shots: List<ShotData> = emptyList(),
    val timeInThresholdPercent: Float = 0f,
    val totalSamples: Int = 0,
    val samplesInThreshold: Int = 0,
    val thresholdMoa: Float = 2.5f,
    val averageWobbleMoa: Float? = null,
    val maxWobbleMoa: Float? = null,
    val averageHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    val heartRateSamples: List<HeartRateSampleData> = emptyList(),
    val hrAvailable: Boolean? = null,
    val videoPath: String? = null,
    val videoFps: Float? = null,
    val notes: String? = null,
    val tags: String? = null,
    val isTimedSession: Boolean = false,
    val timerDurationSeconds: Int? = null,
    val timerPresetName: String? = null,
    val timerCompletedNaturally: Boolean? = null,
    val stressAverageWobbleMoa: Float? = null,
    val stressPeakWobbleMoa: Float? = null,
    val stabilityAlgorithm: String? = null,
    val appVersion: String? = null
)
