package app.export.session

/**
 * Outcome of the report's personal-best check: [DetectedScore] when the session beats the best
 * of the prior 90 days, [NoBreakthrough] otherwise.
 */
sealed interface DetectionResult

object NoBreakthrough : DetectionResult
