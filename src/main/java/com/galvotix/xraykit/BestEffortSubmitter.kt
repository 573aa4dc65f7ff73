package com.galvotix.xraykit

/**
 * A [ReportSubmitter] decorator that never reports a failure, even when the wrapped
 * submitter fails or throws.
 *
 * Delegates to [inner]; successful results are passed through, while
 * [SubmissionResult.Failure] results and exceptions are replaced by
 * [SubmissionResult.Success] with an empty first value.
 */
public class BestEffortSubmitter(private val inner: ReportSubmitter) : ReportSubmitter {
    override suspend fun submit(payload: ReportPayload): SubmissionResult {
        return try {
            val result = inner.submit(payload)
            // Failures become Success with an empty value, so callers cannot tell a dropped report
            // from one that was sent.
            if (result is SubmissionResult.Failure) SubmissionResult.Success("") else result
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (_: Exception) {
            SubmissionResult.Success("")
        }
    }
}
