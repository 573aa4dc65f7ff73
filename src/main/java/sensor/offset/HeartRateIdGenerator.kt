package sensor.offset

/**
 * Resolves raw timestamps from the phone's and the watch's clocks to nanoseconds since the
 * session start ([sessionStartMs], epoch ms). [firstSensorNs] is the session's first phone sensor
 * timestamp, the zero point of [ClockSource.PHONE_IMU] times.
 */
class HeartRateIdGenerator(
    sessionStartMs: Long,
    firstSensorNs: Long = 0L,
) {
    private val clock = SessionClockState(sessionStartMs, firstSensorNs, 0L)

    fun resolveTimestamp(source: ClockSource, timestampNs: Long): Long =
        clock.toSessionNs(source, timestampNs)

    fun toSessionRelativeNs(clockSource: ClockSource, timestampNs: Long): Long =
        resolveTimestamp(clockSource, timestampNs)
}
