package com.dralavel.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Mounting profile: a baseline orientation quaternion plus optional captured
 * threshold statistics.
 */
@Entity(tableName = "mounting_profiles")
data class MountingProfileEntity(
    @PrimaryKey val id: String,
    val name: String,
    val baselineQx: Float,                   // Baseline quaternion (x)
    val baselineQy: Float,                   // Baseline quaternion (y)
    val baselineQz: Float,                   // Baseline quaternion (z)
    val baselineQw: Float,                   // Baseline quaternion (w)
    val capturedThresholdMedian: Float?,
    val capturedThresholdP90: Float?,
    val capturedThresholdMin: Float?,
    val capturedThresholdMax: Float?,
    val capturedThresholdSamples: Int?,
    val capturedThresholdTime: Long?,
    val createdAt: Long,
    val modifiedAt: Long,
    val notes: String?
)
