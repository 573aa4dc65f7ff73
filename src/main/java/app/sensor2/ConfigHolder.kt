package app.sensor2

import app.training.CameraCapture

/**
 * Holds the settings; reads the stored age gate state.
 */
class ConfigHolder(val settings: CameraCapture) {

    fun isAgeGateVerified(): Boolean = settings.getBoolean(KEY_AGE_GATE_VERIFIED, false)

    /** Epoch milliseconds until which the gate is locked; 0 when no lockout is recorded. */
    fun getAgeGateLockoutUntil(): Long = settings.getLong(KEY_AGE_GATE_LOCKOUT_UNTIL, 0L)

    /** Clears the failed attempts and the lockout. */
    fun resetAgeGateAttemptState() {
        settings.putInt(KEY_AGE_GATE_ATTEMPTS, 0)
        settings.putLong(KEY_AGE_GATE_LOCKOUT_UNTIL, 0L)
    }

    /** Null while no birth date has been entered. */
    fun getAgeGateBirthYear(): Int? =
        if (settings.contains(KEY_AGE_GATE_BIRTH_YEAR)) settings.getInt(KEY_AGE_GATE_BIRTH_YEAR, 0) else null

    fun getAgeGateBirthMonth(): Int = settings.getInt(KEY_AGE_GATE_BIRTH_MONTH, 12)

    /** Stores the month and year entered at the gate. */
    fun setAgeGateBirthDate(month: Int, year: Int) {
        settings.putInt(KEY_AGE_GATE_BIRTH_MONTH, month)
        settings.putInt(KEY_AGE_GATE_BIRTH_YEAR, year)
    }

    /** Counts an entry that the gate refused; the third locks the gate until [nowMs] + a day. */
    fun recordBlockedAttempt(nowMs: Long) {
        val attempts = settings.getInt(KEY_AGE_GATE_ATTEMPTS, 0) + 1
        settings.putInt(KEY_AGE_GATE_ATTEMPTS, attempts)
        if (attempts >= MAX_ATTEMPTS) settings.putLong(KEY_AGE_GATE_LOCKOUT_UNTIL, nowMs + LOCKOUT_MS)
    }

    private companion object {
        const val KEY_AGE_GATE_VERIFIED = "age_gate_verified"
        const val KEY_AGE_GATE_LOCKOUT_UNTIL = "age_gate_lockout_until"
        const val KEY_AGE_GATE_ATTEMPTS = "age_gate_attempts"
        const val KEY_AGE_GATE_BIRTH_YEAR = "age_gate_birth_year"
        const val KEY_AGE_GATE_BIRTH_MONTH = "age_gate_birth_month"
        const val MAX_ATTEMPTS = 3
        const val LOCKOUT_MS = 24 * 60 * 60 * 1000L
    }
}
