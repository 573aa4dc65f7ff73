package app.export.session

import app.export.SampleRange
import app.export.ShotFilter
import app.export.TrendContext
import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * UI state for a loaded session. A null in a nullable field means the value is unavailable or
 * still computing. The custom toString lists every field by hand under the name Loaded, so a new
 * field must be added there too or it is left out of the string.
 */
data class LoadedState(
    val session: TrainingSessionEntity,
    val hasVideo: Boolean,
    val sampleCount: Int,
    val shotCount: Int,
    val breathingEventCount: Int,
    val driftEventCount: Int,
    val shotsInZone: Int,
    val spikeCount: Int,
    /** Wobble rating, or null when not available. */
    val wobbleRating: ShotFilter?,
    /** Grouping quality, or null when not available. */
    val groupingQuality: SampleRange?,
    /** Trend context, or null when not available. */
    val trendContext: TrendContext?,
    /** Health zone green percentage (null while computing). */
    val healthGreenPercent: Float?,
    /** Health zone yellow percentage (null while computing). */
    val healthYellowPercent: Float?,
    /** Health zone red percentage (null while computing). */
    val healthRedPercent: Float?,
    /** Dominant red-zone reason label, or null if none. */
    val dominantRedReason: String?
) : RecordingUiState {
    // Reported under the state's short UI name
    override fun toString(): String =
        "Loaded(session=$session, hasVideo=$hasVideo, sampleCount=$sampleCount, shotCount=$shotCount, " +
            "breathingEventCount=$breathingEventCount, driftEventCount=$driftEventCount, " +
            "shotsInZone=$shotsInZone, spikeCount=$spikeCount, wobbleRating=$wobbleRating, " +
            "groupingQuality=$groupingQuality, trendContext=$trendContext, " +
            "healthGreenPercent=$healthGreenPercent, healthYellowPercent=$healthYellowPercent, " +
            "healthRedPercent=$healthRedPercent, dominantRedReason=$dominantRedReason)"
}
