package com.galvotix.xraykit

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

/**
 * Kermit [LogWriter] implementation. Translates Kermit [Severity] into
 * XRayKit's [LogLevel] and forwards each entry to [LogCollector].
 * Entries below [minSeverity] are dropped.
 *
 * Mapping rules:
 * - `Verbose` + `Debug` → DEBUG
 * - `Info` → INFO
 * - `Warn` → WARN
 * - `Error` + `Assert` → ERROR
 */
class KermitXrayLogWriter(
    private val logCollector: LogCollector,
    private val minSeverity: Severity = Severity.Info,
) : LogWriter() {
    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?,
    ) {
        // Severity is compared by its declared order, so the default Info drops Verbose and Debug
        // before mapping.
        if (severity < minSeverity) return

        val level = when (severity) {
            Severity.Verbose, Severity.Debug -> LogLevel.DEBUG
            Severity.Info -> LogLevel.INFO
            Severity.Warn -> LogLevel.WARN
            Severity.Error, Severity.Assert -> LogLevel.ERROR
        }

        // Only the throwable's class name and message are kept, not its stack trace.
        val msg = if (throwable != null) {
            "$message — ${throwable::class.simpleName}: ${throwable.message}"
        } else {
            message
        }

        logCollector.log(level, tag, msg)
    }
}
