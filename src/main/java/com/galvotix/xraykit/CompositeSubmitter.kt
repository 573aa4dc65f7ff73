package com.galvotix.xraykit

/**
 * Forwards a payload to each [submitters] in order and reports success only if every one succeeds.
 *
 * Iteration stops at the first failure: the returned [SubmissionResult.Failure] propagates up,
 * and later submitters in the delegate chain are never invoked. The happy path returns a
 * [SubmissionResult.Success] whose [SubmissionResult.Success.reportId] is inherited from the
 * last submitter in the chain.
 */
public class CompositeSubmitter(
    private val submitters: List<ReportSubmitter>,
) : ReportSubmitter {
    override suspend fun submit(payload: ReportPayload): SubmissionResult {
        // With an empty submitters list nothing is sent, and the result is a Success with an empty
        // reportId.
        var lastReportId = ""
        // Submitters run one after another; each is awaited before the next starts.
        submitters.forEach { submitter ->
            when (val result = submitter.submit(payload)) {
                is SubmissionResult.Success -> lastReportId = result.reportId
                is SubmissionResult.Failure -> return result
            }
        }
        return SubmissionResult.Success(lastReportId)
    }
}
