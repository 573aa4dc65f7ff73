package app.export.session

import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * Score detected from a video.
 *
 * @property currentScore the score in the uploaded video
 * @property previousBest the user's previous best score, or null if there is none
 * @property delta difference from the previous best
 * @property recentScores recent known scores
 */
internal data class DetectedScore(
    val currentScore: Float,
    val previousBest: Float?,
    val delta: Float,
    val recentScores: List<TrainingSessionEntity>,
) : DetectionResult {
    /**
     * Prints under the name Detected instead of the class name the generated data-class text would
     * use.
     */
    override fun toString(): String =
        "Detected(currentScore=$currentScore, previousBest=$previousBest, delta=$delta, recentScores=$recentScores)"
}
