package app.timer

/** State of the [MatchTimer]: idle, counting down, inside the par-warning window, or expired. */
sealed class TimerState {
    data object TimerIdle : TimerState()

    data class TimerTicking(val remainingSeconds: Int, val totalSeconds: Int) : TimerState()

    /** Counting down inside the par-warning window. */
    data class TimerRemaining(val remainingSeconds: Int, val totalSeconds: Int) : TimerState()

    data object TimerExpired : TimerState()
}
