package app.timer

/** Look up [CountdownDuration] by preset name string. */
object TimerPresetLookup {

    /**
     * Convert a preset name string to [CountdownDuration], or null if invalid.
     *
     * @param name Preset name.
     * @return Matching [CountdownDuration] or null.
     */
    @JvmStatic
    fun presetByName(name: String): CountdownDuration? {
        // Exact, case-sensitive match on the enum constant name. An empty or unknown name returns
        // null.
        return CountdownDuration.entries.find { it.name == name }
    }
}
