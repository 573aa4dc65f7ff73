package com.galvotix.xraykit

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * A report with its logs and device metadata. The screenshot and voice recording bytes are
 * serialized as Base64; `screenshotUrl`/`voiceRecordingUrl` are optional references to them.
 */
@Serializable
data class ReportPayload(
    val description: String,
    val type: ReportType,
    val categoryId: String,
    val categoryLabel: String,
    val logs: List<LogEntry>,
    val metadata: DeviceMetadata,
    @Serializable(with = ByteArrayBase64Serializer::class)
    val screenshot: ByteArray? = null,
    val screenshotUrl: String? = null,
    @Serializable(with = ByteArrayBase64Serializer::class)
    val voiceRecording: ByteArray? = null,
    val voiceRecordingUrl: String? = null,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val timestamp: Instant,
    val sessionId: String,
    val appId: String,
    val contextHints: Map<String, String>? = null,
) {
    // Byte arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportPayload) return false
        // The generated data-class equals would compare the arrays by reference, so two payloads
        // decoded from the same JSON would never be equal.
        return description == other.description &&
            type == other.type &&
            categoryId == other.categoryId &&
            categoryLabel == other.categoryLabel &&
            logs == other.logs &&
            metadata == other.metadata &&
            byteArrayEquals(screenshot, other.screenshot) &&
            screenshotUrl == other.screenshotUrl &&
            byteArrayEquals(voiceRecording, other.voiceRecording) &&
            voiceRecordingUrl == other.voiceRecordingUrl &&
            timestamp == other.timestamp &&
            sessionId == other.sessionId &&
            appId == other.appId &&
            contextHints == other.contextHints
    }

    /**
     * Hashes the byte arrays by content so that payloads equal under equals also share a hash. A
     * null array contributes null, which the array hash counts as 0. Any field added to equals
     * must also be added here, or equal payloads could hash differently.
     */
    override fun hashCode(): Int = arrayOf(
        description,
        type,
        categoryId,
        categoryLabel,
        logs,
        metadata,
        screenshot?.contentHashCode(),
        screenshotUrl,
        voiceRecording?.contentHashCode(),
        voiceRecordingUrl,
        timestamp,
        sessionId,
        appId,
        contextHints,
    ).contentHashCode()
}

/**
 * Null-aware content comparison: the same bytes, or both null, gives true. Two nulls count as
 * equal; one null never equals a non-null array.
 */
internal fun byteArrayEquals(left: ByteArray?, right: ByteArray?): Boolean {
    if (left == null && right == null) {
        return true
    }
    if (left == null || right == null) {
        return false
    }
    return left.contentEquals(right)
}
