package app.tooltips

/**
 * The just-in-time tips of Home, in the order TagQueue offers them; [prefKey] is the setting that
 * records a tip as seen.
 */
enum class SensorTag(val prefKey: String) {
    CANT("jit_tooltip_cant_seen"),
    GAUGE("jit_tooltip_gauge_seen"),
    RECORD("jit_tooltip_record_seen"),
}
