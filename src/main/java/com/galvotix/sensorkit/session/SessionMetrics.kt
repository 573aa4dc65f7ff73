package com.galvotix.sensorkit.session

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Metrics for a recording session.
 *
 * The tracking fields ([prevWasLeveled], [prevWasHeld]) are
 * `@Transient` so they are excluded from serialized output, but they are
 * kept by [copy].
 */
@Serializable
data class SessionMetrics(
    val sessionId: String,
    /** Time (ms) of the first leveled event, or null if none. */
    val timeToFirstLeveled: Long? = null,
    /** Time (ms) of the first held event, or null if none. */
    val timeToFirstHeld: Long? = null,
    /** Number of leveled events recorded. */
    val leveledEventCount: Int = 0,
    /** Number of held events recorded. */
    val heldEventCount: Int = 0,
    /** Held duration in milliseconds. */
    val holdDurationMs: Long = 0L,
    /** Elapsed session duration in milliseconds. */
    val totalDurationMs: Long = 0L,
    /** Number of samples recorded. */
    val sampleCount: Int = 0,
    // ---- Internal tracking fields (not serialized) ----
    /** Leveled state of the previous sample. */
    @Transient val prevWasLeveled: Boolean = false,
    /** Held state of the previous sample. */
    @Transient val prevWasHeld: Boolean = false
) {
    companion object {
        /** Returns a zero-value [SessionMetrics] for the given [sessionId]. */
        fun empty(sessionId: String): SessionMetrics = SessionMetrics(sessionId = sessionId)
    }
}
