package app.export.session

/**
 * Shot and heart-rate snapshots linked to a session.
 */
data class LinkedSnapshots(
    val shots: List<ShotSnapshot>,
    val heartRate: List<HeartRateSnapshot>
)
