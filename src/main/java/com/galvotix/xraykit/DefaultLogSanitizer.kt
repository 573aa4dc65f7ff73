package com.galvotix.xraykit

/**
 * Default [LogSanitizer]: masks e-mail addresses, bearer tokens and key/token/password values
 * before a log line is kept in a report.
 */
public class DefaultLogSanitizer : LogSanitizer {
    override fun sanitize(message: String): String =
        message
            .replace(EMAIL, "[email]")
            .replace(BEARER, "Bearer [redacted]")
            .replace(SECRET_VALUE) { "${it.groupValues[1]}=[redacted]" }

    private companion object {
        val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        val BEARER = Regex("Bearer\\s+[A-Za-z0-9._~+/=-]+")
        val SECRET_VALUE = Regex("(?i)(?<![A-Za-z0-9])(key|token|password|secret)=[^&\\s]+")
    }
}
