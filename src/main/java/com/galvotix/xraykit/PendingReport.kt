/*
 * Holds one captured report (screenshot, logs, device metadata, optional voice recording and the
 * last chosen description and category). Equality and hashing are hand-written so that the two
 * ByteArray fields count by content rather than by array identity.
 */
package com.galvotix.xraykit

import kotlin.time.Instant

/**
 * In-memory representation of a report awaiting submission.
 */
public data class PendingReport(
    val screenshot: ByteArray?,
    val logs: List<LogEntry>,
    val metadata: DeviceMetadata,
    val timestamp: Instant,
    val sessionId: String,
    val lastDescription: String? = null,
    val lastCategory: BugCategory? = null,
    val voiceRecording: ByteArray? = null,
) {
    override fun equals(other: Any?): Boolean {
        // Same instance short-circuits without comparing arrays.
        if (this === other) {
            return true
        }
        if (other !is PendingReport) {
            return false
        }
        // Arrays go through byteArrayEquals because == on ByteArray compares references; all other
        // fields use their own equals.
        return byteArrayEquals(screenshot, other.screenshot) &&
            logs == other.logs &&
            metadata == other.metadata &&
            timestamp == other.timestamp &&
            sessionId == other.sessionId &&
            lastDescription == other.lastDescription &&
            lastCategory == other.lastCategory &&
            byteArrayEquals(voiceRecording, other.voiceRecording)
    }

    override fun hashCode(): Int {
        // Null arrays contribute null, and present ones contribute their content hash, keeping
        // hashCode consistent with equals.
        return arrayOf(
            screenshot?.contentHashCode(),
            logs,
            metadata,
            timestamp,
            sessionId,
            lastDescription,
            lastCategory,
            voiceRecording?.contentHashCode(),
        ).contentHashCode()
    }
}
