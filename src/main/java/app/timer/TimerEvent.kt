package app.timer

/** Events the [MatchTimer] emits while it runs. */
sealed class TimerEvent {
    data object TimerStarted : TimerEvent()

    /** The whole-second remaining value changed. */
    data class RemainingChanged(val remainingSeconds: Int) : TimerEvent()

    data object TimerParWarning : TimerEvent()

    /** One of the last ten seconds, 10 down to 1. */
    data class TimerCountdownTick(val remainingSeconds: Int) : TimerEvent()

    data object TimerFinished : TimerEvent()
}
