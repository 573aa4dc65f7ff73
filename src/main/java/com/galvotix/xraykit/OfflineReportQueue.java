package com.galvotix.xraykit;

import O6.c_2;

import q7.c0_2;

/**
 * Queue of report payloads that failed to submit; retryAll hands them to a
 * submitter again.
 */
public interface OfflineReportQueue {
    Object enqueue(ReportPayload reportPayload, c_2 continuation);
    c0_2 getPendingCount();
    /**
     * The submitter is passed on each retryAll call rather than held by the queue.
     */
    Object retryAll(ReportSubmitter reportSubmitter, c_2 continuation);
}
