/*
 * Holds the bug reporter's settings and checks the category count at construction. It also derives
 * the values actually used: a fallback log collector, a screenshot capturer that is dropped in
 * child-safe mode, and a Kermit log writer.
 */
package com.galvotix.xraykit

import co.touchlab.kermit.Severity

public data class BugReporterConfig(
    val submitter: ReportSubmitter,
    val logCollector: LogCollector? = null,
    val maxLogEntries: Int = 500,
    val minLogLevel: LogLevel = LogLevel.DEBUG,
    val minLogSeverity: Severity = Severity.Info,
    val sanitizer: LogSanitizer? = DefaultLogSanitizer(),
    val screenshotCapturer: (suspend () -> ScreenshotData?)? = null,
    val metadataCollector: () -> DeviceMetadata = ::collectDeviceMetadata,
    val successMessage: String = "Bug report submitted.",
    val categories: List<BugCategory> = BugCategory.Defaults.all,
    val trigger: XrayKitTrigger = XrayKitTrigger.ManualOnly,
    val childSafe: Boolean = false,
    val parentGate: ParentGate? = null,
    val allowedTags: Set<String> = emptySet(),
    val offlineQueue: OfflineReportQueue? = null,
) {
    init {
        // Eight or more categories make construction throw IllegalArgumentException; the four
        // defaults pass.
        require(categories.size <= 7) {
            "Maximum 7 categories allowed, got ${categories.size}"
        }
    }

    /**
     * When logCollector is null, each read of this getter builds a new LogCollector instance.
     */
    val effectiveLogCollector: LogCollector
        get() = logCollector ?: LogCollector(maxEntries = maxLogEntries, minLevel = minLogLevel)

    val effectiveParentGate: ParentGate?
        get() = parentGate

    // Screenshots are disabled in child-safe mode.
    val effectiveScreenshotCapturer: (suspend () -> ScreenshotData?)?
        get() = if (childSafe) null else screenshotCapturer

    /**
     * The writer filters by minLogSeverity, which is separate from the minLogLevel used by the
     * fallback collector.
     */
    public fun createLogWriter(collector: LogCollector): KermitXrayLogWriter =
        KermitXrayLogWriter(collector, minSeverity = minLogSeverity)
}
