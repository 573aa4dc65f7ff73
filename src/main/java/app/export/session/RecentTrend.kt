package app.export.session

/**
 * Direction of the average wobble of the last five completed sessions against the five before.
 */
enum class RecentTrend {
    IMPROVING,
    DECLINING,
    NEUTRAL,
}
