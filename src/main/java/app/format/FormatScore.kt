package app.format

import kotlin.math.roundToInt

/** Score text of a session card: the value rounded to a whole number. */
fun formatScore(value: Float): String = value.roundToInt().toString()
