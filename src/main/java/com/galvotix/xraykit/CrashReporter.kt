package com.galvotix.xraykit

import android.content.Context
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Clock

/**
 * The crash subsystem: installs a process-wide uncaught-exception handler that turns a crash
 * into a [ReportPayload] and enqueues it on an [OfflineReportQueue] before the previous
 * handler runs.
 */
object CrashReporter {
    /**
     * Hard ceiling on how long an uncaught crash will block the crashing thread waiting
     * for its record to reach the offline queue, so that a queue that never drains cannot
     * hang process death.
     */
    private const val CRASH_ENQUEUE_TIMEOUT_MS = 3_000L

    // A process-scoped, long-lived scope for crash-path enqueues, independent of any
    // other scope that may be cancelled while the process is dying.
    private val crashEnqueueScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val installed = AtomicBoolean(false)

    // Never-failing fallback used when device metadata cannot be read at crash time.
    private val EMPTY_METADATA = DeviceMetadata(
        platform = "Android", osVersion = "", deviceModel = "", appVersion = "",
        locale = "", timezone = "", screenDensity = 0f, networkType = "",
        freeMemoryMb = 0L, totalMemoryMb = 0L, screenResolution = "",
        batteryPct = 0, isCharging = false,
    )

    /**
     * Context-backed metadata. Uses [collectDeviceMetadata] when it succeeds and yields a
     * non-empty app version; otherwise falls back to [EMPTY_METADATA] filled with the OS
     * version, the device model and the package's version name (empty if it cannot be read).
     */
    private fun contextMetadata(context: Context): DeviceMetadata {
        val fromCore = runCatching { collectDeviceMetadata() }.getOrNull()
        // An empty appVersion counts as a failed read, so the fallback below is used even when
        // collectDeviceMetadata returned normally.
        if (fromCore != null && fromCore.appVersion.isNotEmpty()) return fromCore

        val appVersion = runCatching {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        }.getOrDefault("")
        val osVersion = Build.VERSION.RELEASE.orEmpty()
        // Manufacturer and model are joined by a single space.
        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
        return EMPTY_METADATA.copy(
            osVersion = osVersion,
            deviceModel = deviceModel,
            appVersion = appVersion,
        )
    }

    /**
     * Installs the default [Thread.UncaughtExceptionHandler]. The installer **composes** with
     * the existing handler: capture runs first, the previous handler is invoked immediately after.
     * Capture + enqueue are fully guarded — an exception in our handler must never prevent the
     * original handler from running.
     */
    fun install(context: Context, queue: OfflineReportQueue, appId: String = context.packageName) {
        // The handler lives for the whole process, so it keeps the application context rather than
        // whatever context the caller passed.
        val applicationContext = context.applicationContext
        installHandler(queue, appId) { contextMetadata(applicationContext) }
    }

    /**
     * Context-free install: device metadata comes from [collectDeviceMetadata] alone and
     * falls back to [EMPTY_METADATA] if that read fails.
     */
    internal fun installContextFree(queue: OfflineReportQueue, appId: String) {
        installHandler(queue, appId) {
            runCatching { collectDeviceMetadata() }.getOrDefault(EMPTY_METADATA)
        }
    }

    /** Test-only: clears the [installed] flag so the handler can be installed again. */
    internal fun resetForTest() {
        installed.set(false)
    }

    private fun installHandler(
        queue: OfflineReportQueue,
        appId: String,
        provider: () -> DeviceMetadata,
    ) {
        // One uncaught-exception handler install per process.
        if (!installed.compareAndSet(false, true)) return

        // Read before the replacement below so the new handler can chain to it. It is captured
        // once per install, not per crash.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The "crash" category is taken from the default bug categories.
        val category = ReportCategory.Defaults.bug.first { it.id == "crash" }
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            try {
                // Capture runs first; any failure here is swallowed below.
                val metadata = provider()
                val record = CrashRecord.capture(
                    timestamp = Clock.System.now().toEpochMilliseconds(),
                    threadName = thread.name,
                    throwable = error,
                    appVersion = metadata.appVersion,
                    osVersion = metadata.osVersion,
                    device = metadata.deviceModel,
                )
                val payload = record.toReportPayload(appId, metadata, category)
                // Block the crashing thread until the record is durably enqueued,
                // bounded so an undrained queue cannot hang process death.
                val enqueued = crashEnqueueScope.async { queue.enqueue(payload) }
                // Waits at most 3,000 ms. On timeout withTimeoutOrNull yields null and the handler
                // moves on, while the enqueue keeps running in crashEnqueueScope, because
                // cancelling await does not cancel the Deferred. An exception from enqueue is
                // rethrown by await and swallowed by the catch.
                runBlocking { withTimeoutOrNull(CRASH_ENQUEUE_TIMEOUT_MS) { enqueued.await() } }
            } catch (_: Throwable) {
                // Never let crash capture prevent previous handler from running.
            }

            // Runs on every path, after success, timeout or a swallowed failure. It is null when
            // no handler was set before install.
            previous?.uncaughtException(thread, error)
        }
    }
}
