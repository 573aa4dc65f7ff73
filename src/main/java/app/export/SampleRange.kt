package app.export

/**
 * Grouping quality of a session from its wobble spread (max less average): tight below 5 MOA,
 * moderate below 15, else wide.
 */
enum class SampleRange {
    TIGHT,
    MODERATE,
    WIDE,
}
