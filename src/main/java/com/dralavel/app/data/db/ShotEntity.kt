/*
 * Records each shot of a training session in shots, with motion measures around it, and removes
 * rows when their session is deleted.
 */
package com.dralavel.app.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "shots",
    foreignKeys = [ForeignKey(
        entity = TrainingSessionEntity::class,
        parentColumns = ["id"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sessionId")]
)
/**
 * id defaults to 0 so Room assigns the key on insert. wobbleAtShotMoa, sessionRelativeNs and
 * cantAtShotRad are nullable but have no default, so callers must pass them.
 */
data class ShotEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sessionId: String,
    val timestampNs: Long,
    val peakAcceleration: Float,
    val preWobbleMoa: Float,
    val shotNumber: Int,
    val wobbleAtShotMoa: Float?,
    val recoveryTimeMs: Long? = null,
    val dataConfidence: String? = null,
    val sessionRelativeNs: Long?,
    val settleOffsetMil: Float? = null,
    val followThroughMs: Long? = null,
    val cantAtShotRad: Float?,
    val restPitchRad: Float? = null
)
