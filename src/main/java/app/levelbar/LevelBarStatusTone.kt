package app.levelbar

/** How the level bar's status reads: within the cant tolerance, or canted past it. */
enum class LevelBarStatusTone {
    LEVEL,
    CANTED,
}
