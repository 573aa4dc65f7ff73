/*
 * Drives one MatchTimer countdown by polling elapsed time from its startMark every 100 ms, and
 * acts only when the whole-second remaining value changes. On each change it emits
 * RemainingChanged and updates mutableState, adding the par warning and final ticks. At zero it
 * sets TimerExpired and emits TimerFinished. Callers must reset startMark and the initial state
 * before launching, as start does.
 */
package app.timer

import co.touchlab.kermit.Severity
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay

/** Counts down once per tick, updating the timer's state and emitting its events until it expires. */
internal suspend fun runTimerLoop(
    durationSeconds: Int,
    timer: MatchTimer,
    config: TimerConfig,
) {
    // Seeded with the full duration, so no RemainingChanged is emitted for the value start already
    // published.
    var lastRemainingSeconds = durationSeconds
    var parWarningFired = false

    while (true) {
        // Elapsed time is measured from the start mark rather than by counting ticks, so delay
        // jitter cannot make the countdown drift. The mark is on a monotonic clock, so wall clock
        // changes do not move it.
        val elapsedMillis = timer.startMark.elapsedNow().inWholeMilliseconds
        // Division truncates, so 2999 ms counts as 2 s and a 60 s timer shows 58 remaining.
        val elapsedSeconds = (elapsedMillis / 1000).toInt()
        val remainingSeconds = (durationSeconds - elapsedSeconds).coerceAtLeast(0)

        if (remainingSeconds != lastRemainingSeconds) {
            timer.eventChannel.tryEmit(
                TimerEvent.RemainingChanged(remainingSeconds),
            )

            // Fires once, at the first observed second at or under the threshold. A threshold of 0
            // never warns, because remaining must also be above 0.
            val shouldWarn = remainingSeconds <= config.parWarningSeconds &&
                remainingSeconds > 0 &&
                !parWarningFired

            if (shouldWarn) {
                timer.mutableState.value = TimerState.TimerRemaining(
                    remainingSeconds = remainingSeconds,
                    totalSeconds = durationSeconds,
                )
                timer.eventChannel.tryEmit(TimerEvent.TimerParWarning)
                val severity = Severity.Info
                if (timer.logger.config.minSeverity.compareTo(severity) <= 0) {
                    timer.logger.processLog(severity, timer.logger.tag, null, "Par warning triggered at ${remainingSeconds}s remaining")
                }
                parWarningFired = true
            } else if (remainingSeconds <= config.parWarningSeconds) {
                // After the warning has fired, the remaining seconds under the threshold stay in
                // TimerRemaining without re-emitting it.
                timer.mutableState.value = TimerState.TimerRemaining(
                    remainingSeconds = remainingSeconds,
                    totalSeconds = durationSeconds,
                )
            } else {
                timer.mutableState.value = TimerState.TimerTicking(
                    remainingSeconds = remainingSeconds,
                    totalSeconds = durationSeconds,
                )
            }

            // Tick events cover only the last ten seconds, 10 down to 1.
            if (remainingSeconds <= 10 && remainingSeconds > 0) {
                timer.eventChannel.tryEmit(
                    TimerEvent.TimerCountdownTick(remainingSeconds),
                )
            }

            lastRemainingSeconds = remainingSeconds
        }

        // Checked outside the change block, so a zero duration expires on the first pass.
        if (remainingSeconds <= 0) {
            timer.mutableState.value = TimerState.TimerExpired
            timer.eventChannel.tryEmit(TimerEvent.TimerFinished)
            val severity = Severity.Info
            if (timer.logger.config.minSeverity.compareTo(severity) <= 0) {
                timer.logger.processLog(severity, timer.logger.tag, null, "Timer expired")
            }
            // Clears job only if it is still this coroutine, so a newer job set by a restart is
            // kept.
            if (timer.job === currentCoroutineContext()[Job]) timer.job = null
            return
        }

        delay(100L)
    }
}
