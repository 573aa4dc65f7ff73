/*
 * Defines one orientation and motion sample per session in sensor_samples, deleted along with its
 * parent session.
 */
package com.dralavel.app.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The sessionId index lets per-session queries and cascade deletes avoid scanning the whole table.
 */
@Entity(
    tableName = "sensor_samples",
    foreignKeys = [ForeignKey(
        entity = TrainingSessionEntity::class,
        parentColumns = ["id"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sessionId")]
)
/**
 * Every field must be given, including id, which must be 0 for Room to generate a key.
 */
data class SensorSampleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val sessionId: String,
    val timestampNs: Long,
    val pitch: Float,
    val yaw: Float,
    val roll: Float,
    val linearX: Float,
    val linearY: Float,
    val linearZ: Float,
    val wobbleMoa: Float,
    val sessionRelativeNs: Long?,
    val cantRad: Float?
)
