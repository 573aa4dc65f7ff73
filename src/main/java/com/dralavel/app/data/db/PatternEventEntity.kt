/*
 * Stores pattern intervals found in a training session, with rows cascading away when their
 * session is deleted.
 */
package com.dralavel.app.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Pattern events detected during a training session.
 */
@Entity(
    tableName = "pattern_events",
    foreignKeys = [ForeignKey(
        entity = TrainingSessionEntity::class,
        parentColumns = ["id"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sessionId")]
)
/**
 * Only id and the four metric fields that have defaults may be omitted. endTimeMs, durationMs,
 * averageWobbleMoa and sessionRelativeNs are nullable but must still be passed explicitly.
 */
data class PatternEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sessionId: String,                    // Foreign key to TrainingSessionEntity
    val patternType: String,                  // Pattern type identifier
    val startTimeMs: Long,
    val endTimeMs: Long?,
    val durationMs: Long?,
    val breathingRate: Float? = null,
    val driftRateMoaPerSec: Float? = null,
    val driftDirection: String? = null,
    val averageWobbleMoa: Float?,
    val confidence: Float? = null,
    val sessionRelativeNs: Long?
)
