/*
 * Formats signed values to one decimal place with an MOA or MIL label, and formats timestamps as
 * MM/dd or HH:mm in the device's time zone.
 */
package app.export

import kotlin.math.pow
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalTime::class)
object DisplayFormatter : DurationFormatter {

    fun formatSignedTenths(value: Float, isMoa: Boolean): String {
        val displayed = if (isMoa) value else value * 0.2909f
        val multiplier = 10.0.pow(1).toInt()  // one decimal place
        // toInt truncates toward zero: MOA −1.27 gives −12 and prints "-1.2", non-MOA 10 becomes
        // 2.909 and prints "2.9", and −0.05 gives 0 and prints "0.0" without a sign.
        val scaled = (displayed * multiplier).toInt()
        val sign = if (scaled < 0) "-" else ""
        val absVal = kotlin.math.abs(scaled)
        return "$sign${absVal / multiplier}.${absVal % multiplier}"
    }

    fun unitLabel(isMoa: Boolean) = if (isMoa) "MOA" else "MIL"

    override fun formatShort(timestampMillis: Long): String {
        // Both timestamp formatters read the system time zone on each call.
        val dateTime = Instant.fromEpochMilliseconds(timestampMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        return "${dateTime.monthNumber.toString().padStart(2, '0')}/${dateTime.dayOfMonth.toString().padStart(2, '0')}"
    }

    override fun formatLong(timestampMillis: Long): String {
        val dateTime = Instant.fromEpochMilliseconds(timestampMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        return "${dateTime.hour.toString().padStart(2, '0')}:${dateTime.minute.toString().padStart(2, '0')}"
    }
}
