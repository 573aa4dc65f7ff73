package com.galvotix.xraykit

/**
 * Submits a report payload.
 */
public interface ReportSubmitter {
    suspend fun submit(payload: ReportPayload): SubmissionResult
}
