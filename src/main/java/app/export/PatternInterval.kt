package app.export

import com.dralavel.app.data.db.PatternEventEntity

/** A pattern event's span on the session timeline, in session-relative nanoseconds (ends inclusive). */
data class PatternInterval(val startNs: Long, val endNs: Long, val pattern: PatternEventEntity)
