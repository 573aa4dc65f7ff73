package app.task.dispatch

import com.galvotix.sensorkit.motion.SensorHealthState

/**
 * Per-recording sensor health statistics: how many readings were green, yellow and red, the
 * reasons given for yellow and red, and the last health state seen.
 */
class PatternStats {
    var greenCount = 0
    var yellowCount = 0
    var redCount = 0
    val yellowReasons = LinkedHashMap<String, Int>()
    val redReasons = LinkedHashMap<String, Int>()
    var lastHealthState: SensorHealthState? = null

    fun reset() {
        greenCount = 0
        yellowCount = 0
        redCount = 0
        yellowReasons.clear()
        redReasons.clear()
        lastHealthState = null
    }
}
