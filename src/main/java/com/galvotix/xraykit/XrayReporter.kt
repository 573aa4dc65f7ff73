@file:OptIn(ExperimentalTime::class, ExperimentalUuidApi::class)

package com.galvotix.xraykit

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Core SDK singleton. Manages the full lifecycle of a bug report:
 * initialize → log → trigger → collect pending report → submit → clear.
 *
 * All state mutations go through [MutableStateFlow].
 */
public class XrayReporter private constructor(
    private val config: XrayConfig,
) {
    private val _pendingReport = MutableStateFlow<PendingReport?>(null)

    /** Observable pending report. Null when no report is in progress. */
    val pendingReport: StateFlow<PendingReport?> = _pendingReport.asStateFlow()

    /** Available report categories as configured. */
    val reportCategories: List<ReportCategory> get() = config.reportCategories

    /** Optional voice recording provider. Null if not configured. */
    val voiceRecorder: VoiceRecorderProvider? get() = config.voiceRecorder

    /**
     * The collector is resolved once at construction, so logging, snapshots and clearing all use
     * the same buffer.
     */
    private val logCollector: LogCollector = config.effectiveLogCollector

    // region Logging

    /** Log a message to the internal buffer. */
    fun log(level: LogLevel, tag: String, message: String) {
        logCollector.log(level = level, tag = tag, message = message)
    }

    /** Returns the sanitized, tag-filtered log buffer. */
    fun snapshot(): List<LogEntry> =
        logCollector.snapshot(
            sanitizer = config.sanitizer,
            allowedTags = config.allowedTags,
        )

    // endregion

    // region Trigger

    /**
     * Start building a pending report. Captures a screenshot, collects logs and device
     * metadata, and writes the result into [pendingReport].
     *
     * Replaces any report already in progress, keeping its last description and category.
     */
    public suspend fun trigger() {
        // Read before the screenshot suspends, so the carried-over description and category come
        // from the report that was in progress when trigger was called.
        val existingReport = _pendingReport.value

        // Capture screenshot
        val screenshot = try {
            // A missing capturer and a thrown capture both leave the report without a screenshot
            // instead of aborting the trigger.
            config.effectiveScreenshotCapturer?.invoke()
        } catch (_: Exception) {
            // Screenshot capture must never fail the trigger
            null
        }

        // Collect logs
        val logs = logCollector.snapshot(
            sanitizer = config.sanitizer,
            allowedTags = config.allowedTags,
        )

        // Collect device metadata
        val metadata = config.metadataCollector()
        // A blank distribution channel is stored as null, so an empty or whitespace-only value
        // never reaches the report.
        val deviceMetadata = metadata.copy(
            distributionChannel = config.distributionChannel?.takeIf { it.isNotBlank() },
        )
        // Redaction happens before storing, so the pending report and any payload built from it
        // only ever hold the child-safe metadata.
        val safeMetadata = if (config.childSafe) {
            deviceMetadata.redactForChildSafe()
        } else {
            deviceMetadata
        }

        // Generate session ID
        val sessionId = Uuid.random().toString()

        // Preserve the prior report's description and category but replace
        // all other fields with freshly captured data.
        _pendingReport.value = PendingReport(
            screenshot = screenshot,
            logs = logs,
            metadata = safeMetadata,
            timestamp = Clock.System.now(),
            sessionId = sessionId,
            lastDescription = existingReport?.lastDescription,
            lastCategory = existingReport?.lastCategory,
        )
    }

    // endregion

    // region Voice Recording

    /**
     * Attach a voice recording to the current pending report.
     * No-op if no report is in progress.
     */
    public fun setVoiceRecording(recording: ByteArray?) {
        val current = _pendingReport.value ?: return
        _pendingReport.value = current.copy(voiceRecording = recording)
    }

    // endregion

    // region Submission

    /**
     * Submit the current pending report with the given [description] and [category].
     *
     * On success, clears the pending report and log buffer.
     * On failure, the pending report remains — developer can retry.
     *
     * @return The [SubmissionResult] so the caller can inspect errors (e.g. [SubmissionResult.Failure.Retryable]).
     *         Returns [SubmissionResult.Failure.PermanentFailure] if no pending report.
     */
    public suspend fun submit(
        description: String,
        category: ReportCategory,
    ): SubmissionResult {
        // The payload is built from this single read of the pending report.
        val report = _pendingReport.value
            ?: return SubmissionResult.Failure.PermanentFailure("No pending report")
        val payload = ReportPayload(
            description = description,
            type = category.reportType,
            categoryId = category.id,
            categoryLabel = category.label,
            logs = report.logs,
            metadata = report.metadata,
            screenshot = report.screenshot,
            voiceRecording = report.voiceRecording,
            timestamp = report.timestamp,
            sessionId = report.sessionId,
            appId = config.appId,
        )
        val result = config.submitter.submit(payload)
        when (result) {
            is SubmissionResult.Success -> {
                // The pending report and log buffer are cleared only on success, so a failed
                // report can be submitted again.
                _pendingReport.value = null
                logCollector.clear()
            }
            is SubmissionResult.Failure.Retryable -> {
                // Only retryable failures are queued, and only when an offline queue is
                // configured; otherwise the payload survives only in the pending report.
                config.offlineQueue?.enqueue(payload)
                // Preserve description and category so the developer
                // doesn't lose their work when retrying a failed submission.
                _pendingReport.value = report.copy(
                    lastDescription = description,
                    lastCategory = BugCategory(id = category.id, label = category.label),
                )
            }
            else -> {
                // Non-retryable failures are not queued for retry
                _pendingReport.value = report.copy(
                    lastDescription = description,
                    lastCategory = BugCategory(id = category.id, label = category.label),
                )
            }
        }
        return result
    }

    /**
     * Drain the offline queue by retrying all pending submissions.
     *
     * Returns an empty result if no offline queue is configured.
     */
    public suspend fun drainOfflineQueue() =
        config.offlineQueue?.retryAll(config.submitter) ?: emptyList()

    // endregion

    // region Background Drain

    /**
     * Starts a background loop that periodically drains the offline queue.
     *
     * The loop will cancel cleanly when the parent coroutine scope is
     * cancelled.
     *
     * **Single-instance invariant:** Call this exactly once per XrayReporter
     * instance.  Multiple concurrent calls are not guarded against.
     *
     * @param intervalMs Delay between drain attempts in milliseconds.
     *   Default is [DEFAULT_DRAIN_INTERVAL_MS] (5 minutes).
     */
    public suspend fun runOfflineDrainLoop(
        intervalMs: Long = DEFAULT_DRAIN_INTERVAL_MS,
    ) {
        // Without a queue there is nothing to drain, so this returns at once instead of looping
        // forever.
        if (config.offlineQueue == null) return
        while (true) {
            try {
                drainOfflineQueue()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (_: Exception) {
                // Drain failures are non-fatal — will retry next interval.
            }
            // The delay follows each attempt, so the first drain runs immediately and later ones
            // run every intervalMs (default 300,000 ms).
            kotlinx.coroutines.delay(intervalMs)
        }
    }

    // endregion

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms.
         */
        const val DEFAULT_DRAIN_INTERVAL_MS: Long = 5 * 60 * 1000L  // 5 minutes
        /**
         * Volatile makes the instance written by initialize or reset visible to get on other
         * threads.
         */
        @Volatile
        private var instance: XrayReporter? = null

        /**
         * Initialize the XrayKit SDK. Must be called before [get].
         */
        fun initialize(config: XrayConfig) {
            // Calling this again replaces the instance, and the previous instance's pending report
            // and logs are no longer reachable through get.
            instance = XrayReporter(config)
        }

        /**
         * Create a [XrayReporter] instance without setting the global singleton.
         */
        @androidx.annotation.VisibleForTesting
        fun create(config: XrayConfig): XrayReporter = XrayReporter(config)

        /**
         * Get the current SDK instance.
         * @throws IllegalStateException if [initialize] has not been called.
         */
        fun get(): XrayReporter {
            // This throws until initialize has been called, and again after reset.
            return instance
                ?: throw IllegalStateException(
                    "XrayReporter.initialize() must be called before get()"
                )
        }

        /**
         * Reset the singleton instance. Intended for test cleanup only.
         * Marked with @VisibleForTesting to signal the API is not part of the stable contract.
         */
        @androidx.annotation.VisibleForTesting
        internal fun reset() {
            instance = null
        }
    }
}
