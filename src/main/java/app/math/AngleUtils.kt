package app.math

import com.dralavel.app.data.db.TrainingSessionEntity
import com.galvotix.sensorkit.core.Quaternion
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.min
import kotlin.math.sqrt

object AngleUtils {
    /** Angle in degrees of the rotation from [q1] to [q2]; NaN when either is not a rotation. */
    fun angleBetween(q1: Quaternion, q2: Quaternion): Float {
        val n1 = sqrt(q1.dot(q1))
        val n2 = sqrt(q2.dot(q2))
        val dot = abs(q1.dot(q2)) / (n1 * n2)
        return Math.toDegrees(2.0 * acos(min(dot, 1f).toDouble())).toFloat()
    }

    /**
     * Steadiness score 0..100: the time within the wobble limit counts most; the average and
     * largest wobble count against the user's recent sessions (their average wobble, 1 MOA
     * without any). Null when a wobble value is missing (NaN).
     */
    fun computeScore(
        timeInThreshold: Float,
        avgWobble: Float,
        maxWobble: Float,
        previousSessions: List<TrainingSessionEntity>,
    ): Float? {
        if (avgWobble.isNaN() || maxWobble.isNaN() || timeInThreshold.isNaN()) return null
        val reference = previousSessions.mapNotNull { it.averageWobbleMoa }.filter { it > 0f }
            .takeIf { it.isNotEmpty() }?.average()?.toFloat() ?: 1f
        val avgPart = 100f / (1f + avgWobble / reference)
        val maxPart = 100f / (1f + maxWobble / (reference * 4f))
        return (timeInThreshold.coerceIn(0f, 100f) * 0.6f + avgPart * 0.3f + maxPart * 0.1f).coerceIn(0f, 100f)
    }
}
