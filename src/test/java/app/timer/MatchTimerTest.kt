/*
 * Starts a MatchTimer with a two-second duration and a one-second par warning, collects its events
 * up to TimerFinished, and checks their order, the expired state, and that stop() returns an
 * expired timer to idle.
 */
package app.timer

import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchTimerTest {
    @Test
    fun timedDrillCountsDownWarnsAndFinishes() = runBlocking {
        val timer = MatchTimer()
        val config = TimerConfig(CountdownDuration.CUSTOM, durationSeconds = 2, parWarningSeconds = 1,
            audioEnabled = true, hapticEnabled = true)
        val events = ArrayList<TimerEvent>()
        // takeWhile ends the collection at TimerFinished without keeping it, so join returns; the
        // yield lets the collector start before start() is called, so early events such as
        // TimerStarted can be collected.
        val collecting = launch { timer.events.takeWhile { it != TimerEvent.TimerFinished }.toList(events) }
        yield()

        timer.start(config)
        withTimeout(5_000) { collecting.join() }

        assertEquals(
            listOf(
                TimerEvent.TimerStarted,
                TimerEvent.RemainingChanged(1), TimerEvent.TimerParWarning, TimerEvent.TimerCountdownTick(1),
                TimerEvent.RemainingChanged(0),
            ),
            events,
        )
        assertEquals(TimerState.TimerExpired, timer.state.value)
        // Stopping an expired timer returns it to idle
        timer.stop()
        assertEquals(TimerState.TimerIdle, timer.state.value)
    }
}
