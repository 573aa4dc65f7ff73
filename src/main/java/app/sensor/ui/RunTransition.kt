package app.sensor.ui

/** An edge of the recording state that [HapticFeedbackEffect] sounds: a start or a stop. */
internal enum class RunTransition {
    STARTED,
    STOPPED,
}
