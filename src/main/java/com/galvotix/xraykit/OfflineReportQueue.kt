package com.galvotix.xraykit

import kotlinx.coroutines.flow.StateFlow

/**
 * Queue of report payloads that failed to submit; retryAll hands them to a
 * submitter again.
 */
public interface OfflineReportQueue {
    suspend fun enqueue(payload: ReportPayload)
    val pendingCount: StateFlow<Int>
    /**
     * The submitter is passed on each retryAll call rather than held by the queue.
     */
    suspend fun retryAll(submitter: ReportSubmitter): List<SubmissionResult>
}
