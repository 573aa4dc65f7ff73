/*
 * Turns a stored training session and its sensor, shot, pattern and heart-rate records into one
 * CSV text, and holds static helpers around that export. buildExportText writes a commented
 * header, optional shot and pattern sections, then one data row per sensor sample. Each record's
 * time comes from its stored session-relative value or, when that is null, from a single
 * HeartRateIdGenerator built from the session start and the first sample's timestamp. Patterns
 * become nanosecond intervals and shots become marker times, so each sample row is flagged by
 * scanning them. The instance side only checks a slot's buffer before handing it to the subclass's
 * decodeBuffer.
 */
package export

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.export.PatternInterval
import app.sampling.CounterSlot
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import com.dralavel.shared.SessionTag
import androidx.media3.common.Metadata
import format.DeviceInfo
import java.nio.ByteBuffer
import java.util.logging.Level
import java.util.logging.Logger
import sensor.offset.ClockSource
import sensor.offset.HeartRateIdGenerator
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import androidx.media3.common.util.Assertions

/**
 * Exports session data to CSV for external analysis.
 */
abstract class SessionExporter {

    companion object {

        // ── CSV ───────────────────────────────────────────────────────────────────

        /**
         * Formats a double to the specified number of decimal places by rounding with Math.rint.
         * For example: formatDecimal(1.234, 2) -> "1.23"
         */
        @JvmStatic
        fun formatDecimal(value: Double, decimals: Int): String {
            // The multiplier is 10 raised to decimals. Zero or negative decimals leave it at 1,
            // which rounds to a whole number.
            var multiplier = 1.0
            val limit = decimals
            var i = 0
            while (i < limit) {
                multiplier *= 10.0
                i++
            }
            // Math.rint rounds halves to the even neighbour, so formatDecimal(2.5, 0) gives 2.0
            // and returns "2.0". Double.toString drops trailing zeros, so 1.5 at two decimals
            // prints "1.5". Very small or very large results print in E notation, for example
            // "1.0E-4".
            val rounded = Math.rint(value * multiplier) / multiplier
            return rounded.toString()
        }

        /**
         * Formats epoch milliseconds in the device's current default time zone as "yyyy-MM-dd
         * HH:mm:ss". Every field except the year is zero-padded to two digits, so the same instant
         * prints differently on devices set to different zones.
         */
        @JvmStatic
        fun formatDateTime(epochMs: Long): String {
            val dt = Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(TimeZone.currentSystemDefault())
            val year = dt.year
            val month = dt.monthNumber.toString().padStart(2, '0')
            val day = dt.dayOfMonth.toString().padStart(2, '0')
            val hour = dt.hour.toString().padStart(2, '0')
            val minute = dt.minute.toString().padStart(2, '0')
            val second = dt.second.toString().padStart(2, '0')
            return "$year-$month-$day $hour:$minute:$second"
        }

        /**
         * Builds the complete CSV export string.
         * Timestamps without a stored session-relative value are resolved through
         * [HeartRateIdGenerator.resolveTimestamp].
         * @param session Session metadata
         * @param samples Raw sensor samples
         * @param shots Shot events for this session
         * @param patterns Pattern events for this session
         * @param hrSamples Heart rate samples for this session
         * @return CSV-formatted string ready for file output
         */
        @JvmStatic
        fun buildExportText(
            session: TrainingSessionEntity,
            samples: List<SensorSampleEntity>,
            shots: List<ShotEntity>,
            patterns: List<PatternEventEntity>,
            hrSamples: List<HeartRateSampleEntity>
        ): String {
            val sb = StringBuilder()
            // With no samples the resolver's sensor origin is 0.
            val firstTimestampNs = samples.firstOrNull()?.timestampNs ?: 0L
            val helper = HeartRateIdGenerator(
                sessionStartMs       = session.startTime,
                firstSensorNs        = firstTimestampNs
            )

            sb.appendLine("# DralaVel Training Session Export")
            sb.appendLine("# Session ID: ${session.id}")
            sb.appendLine("# Start Time: ${formatDateTime(session.startTime)}")
            sb.appendLine("# End Time: ${session.endTime?.let { formatDateTime(it) } ?: "N/A"}")

            // An open session with a null endTime reports a duration of 0. For example, 125_400 ms
            // becomes 125 s, which prints as "2m 5s"; the leftover milliseconds are truncated.
            val durationMs = session.endTime?.minus(session.startTime) ?: 0L
            val seconds = durationMs / 1000
            val minutes = seconds / 60L
            sb.appendLine("# Duration: ${minutes}m ${seconds % 60L}s")

            sb.appendLine("# Stability Algorithm: ${session.stabilityAlgorithm ?: "ANGULAR_VELOCITY"}")
            sb.appendLine("# App Version: ${session.appVersion ?: "unknown"}")
            sb.appendLine("# Threshold: ${session.thresholdMoa} MOA")
            sb.appendLine("# Average Wobble: ${session.averageWobbleMoa ?: 0f} MOA")
            sb.appendLine("# Max Wobble: ${session.maxWobbleMoa ?: 0f} MOA")
            sb.appendLine("# Time In Threshold: ${session.timeInThresholdPercent ?: 0f}%")
            sb.appendLine("# Total Samples: ${samples.size}")
            sb.appendLine("# Shot Count: ${shots.size}")
            sb.appendLine("# Pattern Events: ${patterns.size}")
            sb.appendLine("# HR Samples: ${hrSamples.size}")
            sb.appendLine("#")

            if (shots.isNotEmpty()) {
                sb.appendLine("# === SHOTS ===")
                // Shots are listed in raw-timestamp order. This can differ from resolved-time
                // order when shots mix stored and resolved times.
                for (shot in shots.sortedBy { it.timestampNs }) {
                    // The stored relative time wins. Otherwise, raw timestamps at or above the
                    // fixed threshold are resolved on the watch-shot clock, and all others on the
                    // phone IMU clock.
                    val shotTimestampNs = shot.sessionRelativeNs ?: helper.resolveTimestamp(
                        source      = if (shot.timestampNs >= 100_000_000_000_000_000L) ClockSource.WATCH_SHOT
                        else ClockSource.PHONE_IMU,
                        timestampNs = shot.timestampNs
                    )
                    // Integer division truncates, so 1_999_999 ns prints as t_ms=1.
                    val t_ms = shotTimestampNs / 1_000_000L
                    val preWobbleStr = formatDecimal(shot.preWobbleMoa.toDouble(), 2)
                    val accelStr = formatDecimal(shot.peakAcceleration.toDouble(), 1)

                    sb.appendLine("# t_ms=${t_ms}, shot_num=${shot.shotNumber}, preWobbleMoa=${preWobbleStr}, peakAccel=${accelStr}" +
                            (shot.wobbleAtShotMoa?.let { ", wobbleAtShot=${formatDecimal(it.toDouble(), 2)}" } ?: "") +
                            (shot.recoveryTimeMs?.let { ", recoveryMs=$it" } ?: "") +
                            (shot.settleOffsetMil?.let { ", settleOffsetMil=${formatDecimal(it.toDouble(), 2)}" } ?: "") +
                            (shot.followThroughMs?.let { ", followThroughMs=$it" } ?: "") +
                            formatNamedValue("cantAtShotRad", shot.cantAtShotRad) +
                            formatNamedValue("restPitchRad", shot.restPitchRad))
                }
                sb.appendLine("#")
            }

            if (patterns.isNotEmpty()) {
                sb.appendLine("# === PATTERNS ===")
                for (pattern in patterns.sortedBy { it.startTimeMs }) {
                    // The pattern's startTimeMs is passed as the raw timestamp to the resolver.
                    // The result is in nanoseconds and is then divided down to milliseconds.
                    val patternTimestampMs = (pattern.sessionRelativeNs
                        ?: helper.resolveTimestamp(
                            source      = ClockSource.PHONE_PATTERN,
                            timestampNs = pattern.startTimeMs
                        )) / 1_000_000L
                    // BREATHING and DRIFT add their specific fields, with "?" for any missing
                    // value. Any other type prints only its name.
                    val typeStr = when (pattern.patternType) {
                        "BREATHING" -> "type=BREATHING, rate_bpm=${pattern.breathingRate?.let { formatDecimal(it.toDouble(), 1) } ?: "?"}"
                        "DRIFT"     -> "type=DRIFT, direction=${pattern.driftDirection ?: "?"}, rate=${pattern.driftRateMoaPerSec?.let { formatDecimal(it.toDouble(), 2) } ?: "?"} MOA/s"
                        else        -> "type=${pattern.patternType}"
                    }
                    val durationStr  = pattern.durationMs?.let { ", duration_ms=$it" } ?: ""
                    val confScore = pattern.confidence?.let { ", confidence=${formatDecimal(it.toDouble(), 2)}" } ?: ""
                    sb.appendLine("# t_ms=${patternTimestampMs}, $typeStr$durationStr$confScore")
                }
                sb.appendLine("#")
            }

            // These must be resolved exactly like the shot lines above, so the shot column marks
            // the same instants the header lists.
            val shotMarkerNs: List<Long> = shots.map { shot ->
                shot.sessionRelativeNs ?: helper.resolveTimestamp(
                    source      = if (shot.timestampNs >= 100_000_000_000_000_000L) ClockSource.WATCH_SHOT
                    else ClockSource.PHONE_IMU,
                    timestampNs = shot.timestampNs
                )
            }

            // Breathing and drift patterns are kept in separate interval lists, so one sample can
            // fall in both.
            val breathingIntervals  = buildPatternIntervals(
                patterns.filterTo(ArrayList()) { it.patternType == "BREATHING" }, helper)
            val driftIntervals      = buildPatternIntervals(
                patterns.filterTo(ArrayList()) { it.patternType == "DRIFT" },     helper)

            // Fifteen columns. The row written at the end of the sample loop must keep exactly
            // this order.
            sb.appendLine("timestamp_ns,time_seconds,wobble_moa,pitch_rad,yaw_rad,roll_rad,linear_x,linear_y,linear_z,within_threshold,shot,drift,breathing_bpm,hr_bpm,cant_rad")

            // Heart-rate samples are ordered by resolved session time. The merge loop below relies
            // on this order.
            val sortedHr = hrSamples.sortedBy { hr ->
                hr.sessionRelativeNs
                    ?: helper.resolveTimestamp(
                        source      = ClockSource.WATCH_HEART_RATE,
                        timestampNs = hr.timestampNs
                    )
            }
            // hrIdx only moves forward. Each row gets the last heart rate at or before its time
            // only when the samples arrive in ascending resolved time. Rows before the first
            // heart-rate sample report 0.
            var hrIdx = 0
            var currentHr = 0

            for (sample in samples) {
                val sampleTimestampNs = sample.sessionRelativeNs
                    ?: helper.resolveTimestamp(
                        source      = ClockSource.PHONE_IMU,
                        timestampNs = sample.timestampNs
                    )

                // Advance `hrIdx` to find relative HR.
                while (hrIdx < sortedHr.size) {
                    val sampleNs = sortedHr[hrIdx].sessionRelativeNs
                        ?: helper.resolveTimestamp(
                            source      = ClockSource.WATCH_HEART_RATE,
                            timestampNs = sortedHr[hrIdx].timestampNs
                        )
                    // The comparison is strict, so a heart-rate reading taken at exactly the
                    // sample's time already applies to that row.
                    if (sampleNs > sampleTimestampNs) break
                    currentHr = sortedHr[hrIdx].bpm; hrIdx++
                }

                // Resolved nanoseconds become fractional seconds, for example 1_500_000_000
                // becomes 1.5.
                val timeSeconds = sampleTimestampNs / 1_000_000_000.0
                val wobbleStr = formatDecimal(sample.wobbleMoa.toDouble(), 2)
                val pitchStr = formatDecimal(sample.pitch.toDouble(), 6)
                val yawStr = formatDecimal(sample.yaw.toDouble(), 6)
                val rollStr = formatDecimal(sample.roll.toDouble(), 6)
                val linXStr = formatDecimal(sample.linearX.toDouble(), 4)
                val linYStr = formatDecimal(sample.linearY.toDouble(), 4)
                val linZStr = formatDecimal(sample.linearZ.toDouble(), 4)
                val tsStr = formatDecimal(timeSeconds, 3)
                // The threshold is inclusive: wobble equal to thresholdMoa counts as within it.
                val wb = if (sample.wobbleMoa <= session.thresholdMoa) 1 else 0
                // A sample is flagged as a shot when any shot marker lies less than 50 ms
                // (50_000_000 ns) away on either side. Each row scans all markers, so the cost
                // grows with samples times shots.
                val isShot = if (shotMarkerNs.any { Math.abs(sampleTimestampNs - it) < 50_000_000L }) 1 else 0
                // The interval ends are inclusive, and when intervals overlap the first one in
                // pattern order wins.
                val driftInterval = driftIntervals.firstOrNull { sampleTimestampNs in it.startNs..it.endNs }
                val dir = driftInterval?.pattern?.driftDirection?.uppercase()
                // Direction is matched after upper-casing. A missing interval, a null direction or
                // an unlisted direction gives 0.
                val inDrift = when (dir) { "LEFT" -> 1; "RIGHT" -> 2; "UP" -> 3; "DOWN" -> 4; "GENERAL" -> 5; else -> 0 }
                val breathingInterval = breathingIntervals.firstOrNull { sampleTimestampNs in it.startNs..it.endNs }
                // "0" means there is no breathing interval or that the interval has no rate.
                val breathingBpmStr = breathingInterval?.pattern?.breathingRate?.let { formatDecimal(it.toDouble(), 1) } ?: "0"
                val cantRadStr = sample.cantRad?.let { formatDecimal(it.toDouble(), 6) } ?: ""

                // The first column is the raw stored sample timestamp. time_seconds uses the
                // resolved session-relative value, so the two columns can differ.
                sb.appendLine("${sample.timestampNs},${tsStr},${wobbleStr},$pitchStr,$yawStr,$rollStr,$linXStr,$linYStr,$linZStr,$wb,$isShot,$inDrift,$breathingBpmStr,$currentHr,$cantRadStr")
            }

            return sb.toString()
        }

        // ── Formatting helpers ────────────────────────────────────────────────────

        @JvmStatic
        fun buildFileName(session: TrainingSessionEntity): String {
            // Uses the same local-time fields as formatDateTime but packs them without separators,
            // for example dralavel_session_20240102_030405.csv. Two sessions starting in the same
            // second therefore get the same name.
            val dt = Instant.fromEpochMilliseconds(session.startTime).toLocalDateTime(TimeZone.currentSystemDefault())
            val year = dt.year
            val month = dt.monthNumber.toString().padStart(2, '0')
            val day = dt.dayOfMonth.toString().padStart(2, '0')
            val hour = dt.hour.toString().padStart(2, '0')
            val minute = dt.minute.toString().padStart(2, '0')
            val second = dt.second.toString().padStart(2, '0')
            return "dralavel_session_${year}${month}${day}_${hour}${minute}${second}.csv"
        }

        /**
         * Returns the parcelable stored under [key] if it is a [SessionPayload], else null.
         */
        @JvmStatic
        fun getParcelableCompat(key: String, bundle: Bundle): Any? {
            // From API 34 the typed getParcelable overload is used. Older versions use the untyped
            // call and then keep the result only if it is a Parcelable instance.
            if (Build.VERSION.SDK_INT >= 34) {
                return bundle.getParcelable(key, Parcelable::class.java)
            }
            val parcelable: Parcelable? = bundle.getParcelable(key)
            return if (Parcelable::class.java.isInstance(parcelable)) parcelable else null
        }

        /**
         * Maps a single-bit type flag (1, 2, 4 … 512) to its bit index.
         */
        @JvmStatic
        fun typeIndex(type: Int): Int = when (type) {
            // Only exact powers of two from 1 to 512 are accepted. A value such as 3, with two
            // bits set, throws.
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }

        /**
         * Substitutes each %s in [template] with the next argument; arguments left over
         * are appended in square brackets.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Each argument is replaced in the array by its string form. A null argument becomes
            // "null".
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // If toString throws, the argument is shown by its class name and identity
                        // hash. The exception is logged, and formatting continues instead of
                        // failing.
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
            }
            // The capacity is a rough estimate of 16 characters per argument. It only reduces how
            // often the builder grows.
            val sb = StringBuilder(template.length + 16 * values.size)
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                // Placeholders are filled left to right. Extra "%s" markers with no argument left
                // stay in the output as literal text.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                sb.append(template, templateStart, placeholderStart)
                sb.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            sb.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended, for example lenientFormat("a %s", 1,
            // 2) gives "a 1 [2]".
            if (i < values.size) {
                sb.append(" [")
                sb.append(values[i])
                for (j in i + 1 until values.size) {
                    sb.append(", ")
                    sb.append(values[j])
                }
                sb.append(']')
            }
            return sb.toString()
        }

        /**
         * Each pattern becomes an interval from its resolved start t0 to t0 plus its length in
         * nanoseconds. The length uses endTimeMs when present, otherwise startTimeMs plus
         * durationMs. For example, a start of 1000, no end and a duration of 250 give t1 = t0 +
         * 250_000_000. With neither an end nor a duration, the interval covers t0 only.
         */
        @JvmStatic
        fun buildPatternIntervals(
            patterns: ArrayList<PatternEventEntity>,
            helper: HeartRateIdGenerator
        ): ArrayList<PatternInterval> = patterns.mapTo(ArrayList(patterns.size)) { pattern ->
            val t0 = pattern.sessionRelativeNs
                ?: helper.resolveTimestamp(
                    source      = ClockSource.PHONE_PATTERN,
                    timestampNs = pattern.startTimeMs
                )
            val endMs = pattern.endTimeMs ?: (pattern.startTimeMs + (pattern.durationMs ?: 0L))
            val t1 = t0 + (endMs - pattern.startTimeMs) * 1_000_000L
            PatternInterval(t0, t1, pattern)
        }

        /**
         * Returns ", name=value" with the value at six decimals, or an empty string when the value is null.
         */
        @JvmStatic
        fun formatNamedValue(name: String, value: Float?): String {
            if (value != null) {
                // Used to append optional shot fields. A null value adds nothing, so the shot line
                // keeps no empty key.
                return ", $name=${DeviceInfo.formatFixed(value, 6)}"
            }
            return ""
        }

        /**
         * Parses a comma-separated list of session tag names, skipping unknown names.
         */
        @JvmStatic
        fun parseSessionTags(tagsJson: String?): Set<SessionTag> =
            tagsJson
                ?.takeIf { it.isNotBlank() }
                ?.split(",")
                ?.mapNotNull { name -> SessionTag.entries.find { it.name == name.trim() } }
                ?.toSet()
                ?: emptySet()
    }

    /**
     * Checks that the slot's buffer starts at position 0 and is backed by an array
     * without offset, then passes it to [decodeBuffer].
     */
    open fun decode(slot: CounterSlot): Metadata {
        // A null data buffer fails here with IllegalStateException, before any check on the buffer
        // itself.
        val buf = checkNotNull(slot.data)
        // A buffer that fails these conditions throws IllegalArgumentException, so decodeBuffer
        // always receives a buffer read from position 0 of an array with no offset.
        Assertions.checkArgument(buf.position() == 0 && buf.hasArray() && buf.arrayOffset() == 0)
        return decodeBuffer(slot, buf)
    }

    /**
     * Implementations receive the same slot together with its already-checked buffer and build the
     * resulting Metadata.
     */
    abstract fun decodeBuffer(slot: CounterSlot, buf: ByteBuffer): Metadata
}
