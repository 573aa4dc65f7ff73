package com.galvotix.xraykit

import kotlin.time.Instant

/**
 * Context-free install seam: installs the crash handler for [offlineQueue] under [appId]
 * without any `Context`; capture happens at crash time inside the handler.
 */
fun installCrashReporter(
    offlineQueue: OfflineReportQueue,
    appId: String,
) {
    CrashReporter.installContextFree(offlineQueue, appId)
}

/**
 * Maps a captured [CrashRecord] to an immutable [ReportPayload]: each stack-trace line
 * becomes an error-level log entry, and the crashing thread's name and the number of
 * stack frames are attached as metadata.
 */
internal fun CrashRecord.toReportPayload(
    appId: String,
    metadata: DeviceMetadata,
    category: ReportCategory,
): ReportPayload {
    // Computed once and shared by createdAt and every log entry, so all stack lines carry one
    // time.
    val ts = Instant.fromEpochMilliseconds(timestamp)
    // For example, "Uncaught exception: java.lang.IllegalStateException: boom".
    val synthesizedMessage = "Uncaught exception: $exceptionClass: $message"
    // The id depends only on timestamp, so two crashes with the same timestamp get the same id.
    return ReportPayload(
        description = synthesizedMessage,
        type = category.reportType,
        categoryId = category.id,
        categoryLabel = category.label,
        logs = stackTrace.map { line ->
            LogEntry(timestamp = ts, level = LogLevel.ERROR, tag = "crash", message = line)
        },
        metadata = metadata,
        timestamp = ts,
        sessionId = "crash-${timestamp}",
        appId = appId,
        contextHints = mapOf(
            "crashThread" to threadName,
            "crashStackFrames" to stackTrace.size.toString(),
        ),
    )
}
