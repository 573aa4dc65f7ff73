package com.galvotix.sensorkit.session

/**
 * Composite of a session's metrics, metadata and finalized data.
 *
 * @property metrics Computed stats for the session.
 * @property metadata Session metadata.
 * @property finalizedSession The finalized session data.
 */
data class SessionSummary(
    val metrics: SessionMetrics,
    val metadata: SessionMetadata,
    val finalizedSession: FinalizedSession
)
