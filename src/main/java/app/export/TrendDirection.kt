package app.export

/**
 * Direction of a session's time-in-threshold percent against the previous session's: improving
 * above +3 points, declining below -3, steady between.
 */
enum class TrendDirection {
    IMPROVING,
    DECLINING,
    STEADY,
}
