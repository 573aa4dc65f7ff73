package com.galvotix.xraykit

/**
 * Outcome of a [ReportSubmitter.submit] call.
 */
public sealed class SubmissionResult {
    /**
     * The report was accepted. A media upload also hands back the URLs it stored the screenshot
     * and voice recording under.
     */
    public data class Success(
        val reportId: String,
        val screenshotUrl: String? = null,
        val voiceRecordingUrl: String? = null,
    ) : SubmissionResult()

    public sealed class Failure(public open val message: String) : SubmissionResult() {
        /** The reporter is not set up (blank key, placeholder URL); retrying cannot help. */
        public data class ConfigurationError(override val message: String) : Failure(message)

        /** A transient failure (network, 5xx); the report may be sent again after [retryAfterMs]. */
        public data class Retryable(override val message: String, val retryAfterMs: Long) : Failure(message)

        /** The server asked to slow down; wait [retryAfterMs] before sending again. */
        public data class RateLimited(override val message: String, val retryAfterMs: Long) : Failure(message)

        /** The server refused the body as too large. */
        public data class PayloadTooLarge(override val message: String) : Failure(message)

        /** The server refused the report for good (auth, other 4xx). */
        public data class PermanentFailure(override val message: String) : Failure(message)
    }
}
