package app.level

import kotlin.math.abs

/** Lets a roll reading through only while the cant is within [maxRollDegrees] of level. */
class RollGate(private val maxRollDegrees: Float) {
    fun allows(rollDegrees: Float): Boolean = !rollDegrees.isNaN() && abs(rollDegrees) <= maxRollDegrees
}
