package app.export.session

/** Breathing and drift event counts of a session. */
data class PatternCounts(val breathingCount: Int, val driftCount: Int)

/** Pattern-event summary shown with a loaded session. */
data class PatternSummary(val counts: PatternCounts)
