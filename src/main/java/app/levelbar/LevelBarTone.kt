package app.levelbar

/**
 * The coaching tone of the status chip (LevelBarLabel). Ordinals 2 to 6 pick the chip's fallback
 * text (level_status_tone_2..6: high wobble, drifting, breathe steady, check position, relax), so
 * the order must stay.
 */
enum class LevelBarTone(val symbol: String) {
    NONE(""),
    SHOT_DETECTED("\u25CE"),
    HIGH_WOBBLE("\u26A0"),
    DRIFTING("\u2194"),
    BREATHE_STEADY("\u223F"),
    CHECK_POSITION("\u2316"),
    RELAX("\u2713"),
}
