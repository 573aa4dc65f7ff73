package app.export

/**
 * Wobble rating of a session from its average wobble: excellent below 5 MOA, good below 15,
 * moderate below 30, else needs practice.
 */
enum class ShotFilter {
    EXCELLENT,
    GOOD,
    MODERATE,
    NEEDS_PRACTICE,
}
