/*
 * Defines the Room row for one training session, kept in the training_sessions table and keyed by
 * a string id. Most result, timer, stress and health fields are nullable, so a row can be stored
 * without an end time or computed scores.
 */
package com.dralavel.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Parameters without defaults, such as endTime, groupSessionId or appVersion, must be passed
 * explicitly even when null, because Kotlin lets callers omit only those with defaults.
 */
@Entity(tableName = "training_sessions")
data class TrainingSessionEntity(
    @PrimaryKey val id: String,
    val startTime: Long,
    val endTime: Long?,
    val videoPath: String?,
    val averageWobbleMoa: Float?,
    val maxWobbleMoa: Float?,
    val timeInThresholdPercent: Float?,
    val thresholdMoa: Float,
    val notes: String?,
    val tags: String? = null,
    val isTimedSession: Boolean = false,
    val timerDurationSeconds: Int? = null,
    val timerPresetName: String? = null,
    val timerCompletedNaturally: Boolean? = null,
    val stressAverageWobbleMoa: Float? = null,
    val stressPeakWobbleMoa: Float? = null,
    val videoFps: Float? = null,
    val groupSessionId: String?,
    val sourceDevice: String?,
    val stabilityAlgorithm: String?,
    /** App version at time of capture */
    val appVersion: String?,
    val healthGreenPercent: Float? = null,
    val healthYellowPercent: Float? = null,
    val healthRedPercent: Float? = null,
    val healthRedReasons: String? = null,
    val healthYellowReasons: String? = null,
    val steadinessScore: Float? = null
)
