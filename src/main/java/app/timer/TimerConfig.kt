package app.timer

/**
 * Timer configuration with countdown preset and optional par warning.
 *
 * @property preset Countdown preset.
 * @property durationSeconds Total countdown duration in seconds.
 * @property parWarningSeconds Seconds before expiry to emit warning. 0 = no par warning.
 * @property audioEnabled Whether audio cues are active.
 * @property hapticEnabled Whether haptic feedback is active.
 */
data class TimerConfig(
    val preset: CountdownDuration,
    val durationSeconds: Int,
    val parWarningSeconds: Int,
    val audioEnabled: Boolean,
    val hapticEnabled: Boolean,
) {
    /**
     * Empty companion so that extensions can be declared on TimerConfig.Companion.
     */
    companion object
}
