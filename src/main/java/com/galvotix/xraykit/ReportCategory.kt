/*
 * A serializable category tagged with the ReportType it belongs to. When decoding data that omits
 * reportType, kotlinx.serialization fills in the BUG default. Defaults supplies ready-made lists,
 * one per type.
 */
package com.galvotix.xraykit

import kotlinx.serialization.Serializable

/**
 * A report category with an id, a display label and the report type it belongs to.
 */
@Serializable
public data class ReportCategory(
    val id: String,
    val label: String,
    val reportType: ReportType = ReportType.BUG,
) {
    /**
     * Built-in categories grouped by report type; every entry's reportType matches the list that
     * holds it.
     */
    public object Defaults {
        public val bug: List<ReportCategory> =
            listOf(
                ReportCategory(id = "crash", label = "Crash", reportType = ReportType.BUG),
                ReportCategory(id = "ui", label = "UI Issue", reportType = ReportType.BUG),
                ReportCategory(id = "performance", label = "Performance", reportType = ReportType.BUG),
            )
        public val feedback: List<ReportCategory> =
            listOf(
                ReportCategory(
                    id = "general",
                    label = "General Feedback",
                    reportType = ReportType.FEEDBACK,
                ),
            )
        public val feature: List<ReportCategory> =
            listOf(
                ReportCategory(
                    id = "enhancement",
                    label = "Enhancement",
                    reportType = ReportType.FEATURE,
                ),
            )
        public val praise: List<ReportCategory> =
            listOf(
                ReportCategory(id = "praise", label = "Praise", reportType = ReportType.PRAISE),
            )
        /**
         * Declared last because object properties initialize top to bottom, so the four lists
         * above must already exist; yields six entries in order bug, feedback, feature, praise.
         */
        public val all: List<ReportCategory> =
            bug + feedback + feature + praise
    }
}
