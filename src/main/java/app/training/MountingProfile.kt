package app.training

import app.levelbar.CapturedThreshold
import com.dralavel.app.data.db.MountingProfileEntity
import com.galvotix.sensorkit.core.Quaternion
import kotlinx.datetime.Clock
import java.util.UUID

/**
 * A named mount: the baseline orientation of the phone on it, plus an optional captured
 * threshold. Stored as a [MountingProfileEntity] row of `mounting_profiles`.
 */
data class MountingProfile(
    val id: String,
    val name: String,
    /** Baseline orientation of the phone on this mount */
    val quaternion: Quaternion,
    val calibration: CapturedThreshold?,
    val createdAt: Long,
    val modifiedAt: Long,
    val notes: String?
) {
    fun toEntity(): MountingProfileEntity = MountingProfileEntity(
        id = id,
        name = name,
        baselineQx = quaternion.x,
        baselineQy = quaternion.y,
        baselineQz = quaternion.z,
        baselineQw = quaternion.w,
        capturedThresholdMedian = calibration?.medianWobble,
        capturedThresholdP90 = calibration?.p90Wobble,
        capturedThresholdMin = calibration?.minWobble,
        capturedThresholdMax = calibration?.maxWobble,
        capturedThresholdSamples = calibration?.sampleCount,
        capturedThresholdTime = calibration?.capturedAtMs,
        createdAt = createdAt,
        modifiedAt = modifiedAt,
        notes = notes
    )

    companion object {
        /** A new profile with a fresh id, created and modified now; [mount] is kept as its notes. */
        fun create(name: String, rotation: Quaternion, calibration: CapturedThreshold?, mount: String?): MountingProfile {
            val now = Clock.System.now().toEpochMilliseconds()
            return MountingProfile(UUID.randomUUID().toString(), name, rotation, calibration, now, now, mount)
        }

        /** The threshold is restored only when its median was stored; missing figures fall back to it. */
        fun fromEntity(entity: MountingProfileEntity): MountingProfile {
            val median = entity.capturedThresholdMedian
            val calibration = if (median == null) null else CapturedThreshold(
                median,
                entity.capturedThresholdP90 ?: median,
                entity.capturedThresholdMin ?: median,
                entity.capturedThresholdMax ?: median,
                entity.capturedThresholdSamples ?: 0,
                entity.capturedThresholdTime ?: 0L
            )
            return MountingProfile(
                entity.id,
                entity.name,
                Quaternion(entity.baselineQx, entity.baselineQy, entity.baselineQz, entity.baselineQw),
                calibration,
                entity.createdAt,
                entity.modifiedAt,
                entity.notes
            )
        }
    }
}
