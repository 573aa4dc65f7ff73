package app.export

import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import sensor.offset.ClockSource
import sensor.offset.HeartRateIdGenerator

/**
 * Maps sensor samples and shots onto the playback timeline: time since the session start,
 * resolved as the CSV export resolves them (the stored session-relative time, else the raw time
 * against the first sample).
 */
class TimestampResolver private constructor(private val resolver: HeartRateIdGenerator) {

    /** A sample's time on the playback timeline, in nanoseconds. */
    fun timestampNs(sample: SensorSampleEntity): Long =
        sample.sessionRelativeNs ?: resolver.resolveTimestamp(ClockSource.PHONE_IMU, sample.timestampNs)

    /**
     * A shot's time on the playback timeline, in milliseconds. Raw shot times at or above
     * 10^17 ns are watch epoch times, others phone sensor times.
     */
    fun shotTimeMillis(shot: ShotEntity): Long =
        (shot.sessionRelativeNs ?: resolver.resolveTimestamp(
            if (shot.timestampNs >= 100_000_000_000_000_000L) ClockSource.WATCH_SHOT else ClockSource.PHONE_IMU,
            shot.timestampNs,
        )) / 1_000_000L

    companion object {
        fun create(
            sessionStartMs: Long,
            samples: List<SensorSampleEntity>,
            shots: List<ShotEntity>,
        ): TimestampResolver =
            TimestampResolver(HeartRateIdGenerator(sessionStartMs, samples.firstOrNull()?.timestampNs ?: 0L))
    }
}
