package com.galvotix.xraykit

/**
 * Pure logic for determining which sections to show in the Report UI.
 */
object ReportSheetLogic {

    /**
     * Used when isConfigurationError is true, in place of the failure's own message.
     */
    const val CONFIGURATION_ERROR_MESSAGE = "Reporting not configured in this build"

    /** Returns the distinct report types present in the category list. */
    fun availableTypes(categories: List<ReportCategory>): List<ReportType> {
        // distinct keeps first-seen order, so types follow the category list order; an empty list
        // gives no types.
        return categories.map { it.reportType }.distinct()
    }

    /** Returns only the categories matching the given report type. */
    fun categoriesForType(categories: List<ReportCategory>, type: ReportType): List<ReportCategory> {
        return categories.filter { it.reportType == type }
    }

    /** Whether the multi-category flow should be shown (2+ distinct types). */
    fun hasMultipleReportTypes(categories: List<ReportCategory>): Boolean {
        // False for an empty list or when every category shares one type.
        return categories.map { it.reportType }.distinct().size > 1
    }

    /** Whether a submission failure should show the static configuration error instead of raw message. */
    fun isConfigurationError(failure: SubmissionResult.Failure): Boolean {
        return failure is SubmissionResult.Failure.ConfigurationError
    }

    /** Human-readable label for a ReportType tab. */
    fun typeLabel(type: ReportType): String = when (type) {
        ReportType.BUG -> "Bug"
        ReportType.FEEDBACK -> "Feedback"
        ReportType.FEATURE -> "Feature"
        ReportType.PRAISE -> "Praise"
    }
}
