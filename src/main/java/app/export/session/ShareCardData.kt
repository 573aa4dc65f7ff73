/*
 * Values a share card shows: score, its gain, and recent sessions.
 */
package app.export.session

import com.dralavel.app.data.db.TrainingSessionEntity

data class ShareCardData(
    val currentScore: Float,
    val delta: Float,
    val recentScores: List<TrainingSessionEntity>
)
