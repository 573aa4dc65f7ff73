package sensor.offset

/**
 * A session's clock: [baseMs] is the session start (epoch ms); [anchorNs] is the first phone
 * sensor timestamp, paired with [anchorElapsedNs] (elapsedRealtimeNanos when it was taken); null
 * until the first sample arrives. [sourceOffsets] holds each source's correction; a
 * [SourceOffset] is always zero offset and zero skew, so it moves nothing.
 */
data class SessionClockState(
    val baseMs: Long,
    val anchorNs: Long?,
    val anchorElapsedNs: Long,
    val sourceOffsets: Map<ClockSource, SourceOffset> = emptyMap(),
) {
    /**
     * Nanoseconds since the session start for [rawNs] read on [source]'s clock. Phone sensor
     * times count from the anchor (the raw value itself while unanchored); the epoch-based
     * sources count from [baseMs].
     */
    fun toSessionNs(source: ClockSource, rawNs: Long): Long = when (source) {
        ClockSource.PHONE_IMU -> rawNs - (anchorNs ?: 0L)
        ClockSource.PHONE_PATTERN -> (rawNs - baseMs) * 1_000_000L
        ClockSource.WATCH_HEART_RATE,
        ClockSource.WATCH_SHOT -> rawNs - baseMs * 1_000_000L
    }
}
