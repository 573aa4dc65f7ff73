/*
 * Holds one serializable crash snapshot; capture builds it from a Throwable plus caller-supplied
 * time, thread and environment strings, substituting defaults when the class has no simple name or
 * the message is null.
 */
package com.galvotix.xraykit

import kotlinx.serialization.Serializable

@Serializable
public data class CrashRecord(
    val timestamp: Long,
    val threadName: String,
    val exceptionClass: String,
    val message: String,
    val stackTrace: List<String>,
    val appVersion: String,
    val osVersion: String,
    val device: String,
) {
    public companion object {
        /**
         * Counts text lines rather than frames: stackTraceToString output includes the exception
         * header and any Caused by lines, so the header is the first of the 40 kept lines.
         */
        public const val MAX_STACK_FRAMES: Int = 40

        public fun capture(
            timestamp: Long,
            threadName: String,
            throwable: Throwable,
            appVersion: String,
            osVersion: String,
            device: String,
        ): CrashRecord = CrashRecord(
            timestamp = timestamp,
            threadName = threadName,
            exceptionClass = throwable::class.simpleName ?: "Throwable",
            message = throwable.message ?: "(none)",
            stackTrace = throwable.stackTraceToString()
                .lineSequence()
                .take(MAX_STACK_FRAMES)
                .toList(),
            appVersion = appVersion,
            osVersion = osVersion,
            device = device,
        )
    }
}
