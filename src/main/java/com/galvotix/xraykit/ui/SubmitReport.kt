/*
 * Sends the current description with the chosen category, then sets SUCCESS, or stores the failure
 * and sets FAILED.
 */
package com.galvotix.xraykit.ui

import androidx.compose.runtime.MutableState
import com.galvotix.xraykit.ReportCategory
import com.galvotix.xraykit.SubmissionResult
import com.galvotix.xraykit.XrayReporter

internal suspend fun submitReport(
    reporter: XrayReporter,
    category: ReportCategory,
    description: MutableState<String>,
    lastFailure: MutableState<SubmissionResult.Failure?>,
    submitState: MutableState<ReportSubmitState>,
) {
    val result = reporter.submit(description.value, category)
    when (result) {
        is SubmissionResult.Success -> submitState.value = ReportSubmitState.SUCCESS

        else -> {
            // Any result other than Success is cast to Failure and stored before the state
            // changes, so readers reacting to FAILED already see it.
            lastFailure.value = result as SubmissionResult.Failure
            submitState.value = ReportSubmitState.FAILED
        }
    }
}
