package app.timer

/**
 * Countdown presets of the shot timer. Stored by ordinal, so the order stays as it is; the names
 * match the watch's TimerPreset, which is looked up by name. CUSTOM takes the user's seconds.
 */
enum class CountdownDuration(val seconds: Int, val text: String) {
    OFF(0, "Off"),
    SECONDS_60(60, "60s"),
    SECONDS_90(90, "90s"),
    SECONDS_120(120, "120s"),
    CUSTOM(0, "Custom");

    companion object {
        /** The preset with this constant name, or null. */
        fun fromName(name: String): CountdownDuration? = TimerPresetLookup.presetByName(name)
    }
}
