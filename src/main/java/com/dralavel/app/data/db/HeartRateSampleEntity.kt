/*
 * Defines one heart-rate reading stored in heart_rate_samples, linked to a training session whose
 * deletion removes its readings.
 */
package com.dralavel.app.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "heart_rate_samples",
    foreignKeys = [ForeignKey(
        entity = TrainingSessionEntity::class,
        parentColumns = ["id"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sessionId")]
)
/**
 * id has no default, so callers pass 0 and Room assigns the key on insert.
 */
data class HeartRateSampleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val sessionId: String,
    val timestampNs: Long,
    val bpm: Int,               // Beats per minute
    val sessionRelativeNs: Long?
)
