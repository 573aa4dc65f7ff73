package app.util

import kotlin.math.roundToInt

/** Whole-number percent label of a value already in percent, e.g. 72.6 gives "73%". */
fun formatPercent(value: Float): String = "${value.roundToInt()}%"
