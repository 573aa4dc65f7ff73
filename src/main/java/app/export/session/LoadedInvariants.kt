/*
 * Holds the breathing and drift counts with the nullable wobble, grouping and trend values that
 * LoadedState also holds.
 */
package app.export.session

import app.export.SampleRange
import app.export.ShotFilter
import app.export.TrendContext

data class LoadedInvariants(
    val breathingCount: Int,
    val driftCount: Int,
    val wobbleRating: ShotFilter?,
    val groupingQuality: SampleRange?,
    val trendContext: TrendContext?
)
