package app.export.session

import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.ShotEntity

/**
 * Shot and heart-rate snapshots linked to a session.
 */
data class LinkedSnapshots(
    val shots: List<ShotEntity>,
    val heartRate: List<HeartRateSampleEntity>
)
