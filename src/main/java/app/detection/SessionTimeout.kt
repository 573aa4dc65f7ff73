package app.detection

/**
 * Session length limits; a recording stops by itself once it reaches the limit. Stored as
 * [seconds] under session_timeout_seconds.
 */
enum class SessionTimeout(val seconds: Int) {
    MINUTES_5(300),
    MINUTES_10(600),
    MINUTES_15(900),
}
