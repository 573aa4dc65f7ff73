package app.timer

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Match timer with countdown presets and par warning.
 *
 * Executes a countdown in seconds. At `parWarningSeconds` before expiry,
 * emits a warning event. When timer expires, emits a finished event.
 */
class MatchTimer {
    internal val logger = Logger(Logger.config, "MatchTimer")

    /** Coroutine scope for the timer loop. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal val mutableState = MutableStateFlow<TimerState>(TimerState.TimerIdle)

    /** Observe timer state (idle or running). */
    val state: StateFlow<TimerState> = mutableState.asStateFlow()

    /**
     * Without replay, events emitted while nothing collects are dropped. The extra buffer lets
     * tryEmit succeed without suspending for up to 16 pending events.
     */
    internal val eventChannel = MutableSharedFlow<TimerEvent>(
        extraBufferCapacity = 16,
    )

    /** Observe timer events (warning, finished, remaining changes). */
    val events: SharedFlow<TimerEvent> = eventChannel.asSharedFlow()

    /** Start mark on the monotonic clock for elapsed calculation. */
    internal var startMark: TimeMark = TimeSource.Monotonic.markNow()

    /** Timer coroutine job. */
    internal var job: Job? = null

    /**
     * Start the timer with the given configuration.
     *
     * If a timer is already running, stops it first.
     *
     * @param config Timer configuration (duration, warning threshold, audio/haptic enables).
     */
    fun start(config: TimerConfig) {
        // Any state other than idle, including expired, is stopped first, so only one loop runs at
        // a time.
        if (mutableState.value != TimerState.TimerIdle) {
            val severity = Severity.Warn
            // The message is logged only when the logger's level compares at or below this
            // severity.
            if (logger.config.minSeverity.compareTo(severity) <= 0) {
                logger.processLog(severity, logger.tag, null, "Timer already running, stopping first")
            }
            stop()
        }

        // Taken before the loop launches, so elapsed time is measured from this call.
        startMark = TimeSource.Monotonic.markNow()
        val durationSeconds = config.durationSeconds

        val severity = Severity.Info
        if (logger.config.minSeverity.compareTo(severity) <= 0) {
            logger.processLog(
                severity,
                logger.tag,
                null,
                "Timer started: ${config.durationSeconds}s, " +
                    "par warning at ${config.parWarningSeconds}s before end",
            )
        }

        // Set before launch, so observers see the full duration at once instead of waiting for the
        // first second to change.
        mutableState.value = TimerState.TimerTicking(
            remainingSeconds = durationSeconds,
            totalSeconds = durationSeconds,
        )

        // Emitted before the loop is launched, so TimerStarted precedes every event from the loop.
        eventChannel.tryEmit(TimerEvent.TimerStarted)

        job = scope.launch {
            runTimerLoop(
                durationSeconds = durationSeconds,
                timer = this@MatchTimer,
                config = config,
            )
        }
    }

    /** Stop the timer. Cancels the countdown loop. */
    fun stop() {
        // Also works when no job exists, and the state still returns to idle.
        job?.cancel()
        job = null
        mutableState.value = TimerState.TimerIdle
        val severity = Severity.Info
        if (logger.config.minSeverity.compareTo(severity) <= 0) {
            logger.processLog(severity, logger.tag, null, "Timer stopped")
        }
    }

    companion object
}
