/*
 * Holds the kit's settings as an immutable data class and derives the components that are actually
 * used from them. The constructor rejects more than seven categories. The getters resolve the log
 * collector, parent gate and screenshot capturer each time they are read, so a null logCollector
 * yields a new collector built from maxLogEntries and minLogLevel on every read.
 */
package com.galvotix.xraykit

import co.touchlab.kermit.Severity

data class XrayConfig(
    val submitter: ReportSubmitter,
    val appId: String,
    val logCollector: LogCollector? = null,
    val maxLogEntries: Int = 500,
    val minLogLevel: LogLevel = LogLevel.DEBUG,
    val minLogSeverity: Severity = Severity.Info,
    val sanitizer: LogSanitizer? = DefaultLogSanitizer(),
    val screenshotCapturer: (suspend () -> ScreenshotData?)? = null,
    val metadataCollector: MetadataCollector = ::collectDeviceMetadata,
    val successMessage: String = "Report submitted.",
    val reportCategories: List<ReportCategory> = ReportCategory.Defaults.all,
    val trigger: XrayKitTrigger = XrayKitTrigger.ManualOnly,
    val childSafe: Boolean = false,
    val parentGate: ParentGate? = null,
    val allowedTags: Set<String> = emptySet(),
    val offlineQueue: OfflineReportQueue? = null,
    val voiceRecorder: VoiceRecorderProvider? = null,
    val distributionChannel: String? = null,
) {
    init {
        // Eight categories throw IllegalArgumentException, while seven pass.
        require(reportCategories.size <= 7) {
            "Maximum 7 categories allowed, got ${reportCategories.size}"
        }
    }

    /**
     * Keeps list order and returns an empty list when no category matches.
     */
    fun categoriesForType(type: ReportType): List<ReportCategory> =
        reportCategories.filter { it.reportType == type }

    /**
     * Passes minLogSeverity, which is independent of the minLogLevel given to the fallback
     * collector.
     */
    fun createLogWriter(collector: LogCollector): KermitXrayLogWriter =
        KermitXrayLogWriter(collector, minSeverity = minLogSeverity)

    val effectiveLogCollector: LogCollector
        get() = logCollector ?: LogCollector(maxEntries = maxLogEntries, minLevel = minLogLevel)

    /**
     * Returns parentGate unchanged, whatever childSafe is.
     */
    val effectiveParentGate: ParentGate?
        get() = parentGate

    // Screenshots are never captured in child-safe mode
    val effectiveScreenshotCapturer: (suspend () -> ScreenshotData?)?
        get() = if (childSafe) null else screenshotCapturer
}
