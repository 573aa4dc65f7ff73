@file:OptIn(ExperimentalTime::class)

package com.galvotix.xraykit

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Thread-safe, bounded in-memory buffer of log entries. When full, the
 * oldest entry is evicted to make room for a new one.
 */
class LogCollector(
    private val maxEntries: Int = 500,
    private val minLevel: LogLevel = LogLevel.DEBUG,
    private val now: () -> Instant = { Clock.System.now() },
) {
    private val lock = Any()
    private val entries = mutableListOf<LogEntry>()

    /**
     * Log an entry with the given [level], [tag], and [message].
     *
     * Entries below [minLevel] are silently dropped. When the buffer is at capacity the
     * oldest entry is evicted before adding the new one.
     *
     * @param level Severity of the entry.
     * @param tag   Short identifier for the source.
     * @param message Human-readable description of the event.
     */
    fun log(
        level: LogLevel,
        tag: String,
        message: String,
    ) {
        synchronized(lock) {
            // The level check runs inside the lock, and returning here also releases it.
            if (level < minLevel) return
            // Drops the oldest entry first. With the default 500, the 501st entry pushes out the
            // 1st.
            if (entries.size >= maxEntries) {
                entries.removeAt(0)
            }
            entries.add(
                LogEntry(
                    timestamp = now(),
                    level = level,
                    tag = tag,
                    message = message,
                ),
            )
        }
    }

    fun d(
        tag: String,
        message: String,
    ) = log(LogLevel.DEBUG, tag, message)

    fun i(
        tag: String,
        message: String,
    ) = log(LogLevel.INFO, tag, message)

    fun w(
        tag: String,
        message: String,
    ) = log(LogLevel.WARN, tag, message)

    fun e(
        tag: String,
        message: String,
    ) = log(LogLevel.ERROR, tag, message)

    fun clear() = synchronized(lock) { entries.clear() }

    /**
     * Return a defensive copy of the currently-collected entries.
     *
     * When [sanitizer] is non-null each entry's `message` is passed through
     * [LogSanitizer.sanitize]; entries where `sanitize(message)` returns null
     * or throws are excluded from the result. When [allowedTags] is non-empty,
     * only entries whose `tag` is in the whitelist appear in the result.
     */
    fun snapshot(
        sanitizer: LogSanitizer? = null,
        allowedTags: Set<String> = emptySet(),
    ): List<LogEntry> =
        synchronized(lock) {
            val filtered =
                if (allowedTags.isEmpty()) {
                    // Not copied here. toList or mapNotNull below always builds a new list, so
                    // callers never hold the live buffer.
                    entries
                } else {
                    entries.filter { it.tag in allowedTags }
                }
            if (sanitizer == null) {
                return filtered.toList()
            }
            // The sanitizer runs while the lock is held, so a slow sanitizer delays concurrent log
            // calls.
            filtered.mapNotNull { entry ->
                try {
                    val sanitized = sanitizer.sanitize(entry.message)
                    if (sanitized != null) entry.copy(message = sanitized) else null
                } catch (e: Exception) {
                    null
                }
            }
        }
}
