package app.sensor2

/**
 * Outcome of the age gate: UNKNOWN until a birth date is stored, PASSED for 18 and over,
 * BLOCKED under 18, LOCKED while a lockout is running.
 */
enum class AgeGateStatus {
    UNKNOWN,
    PASSED,
    LOCKED,
    BLOCKED,
}
