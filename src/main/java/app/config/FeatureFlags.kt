package app.config

/**
 * Switches for features that a build or a run can turn off.
 */
object FeatureFlags {
    /**
     * Whether the issue-report (feedback) block is offered. On unless the system property
     * dralavel.feedbackEnabled is "false".
     */
    fun isFeedbackEnabled(): Boolean =
        System.getProperty("dralavel.feedbackEnabled", "true").toBoolean()
}
