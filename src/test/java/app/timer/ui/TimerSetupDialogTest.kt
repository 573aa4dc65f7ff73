/*
 * Shows TimerSetupDialog with an onStart that starts a MatchTimer owned by the test, taps the
 * "60s" preset and "Set!", then checks the timer ticks at 60 of 60 at once and reaches 59 within
 * three seconds. The timer is stopped after each test so its countdown does not run on.
 */
package app.timer.ui

import app.hostedComposeRule
import android.app.Application
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.timer.CountdownDuration
import app.timer.MatchTimer
import app.timer.TimerConfig
import app.timer.TimerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drill: the setup dialog's chosen preset starts the MatchTimer, which counts down. */
@RunWith(RobolectricTestRunner::class)
class TimerSetupDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val timer = MatchTimer()

    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun stop() = timer.stop()

    @Test
    fun chosenPresetStartsTheCountdown() {
        compose.setContent {
            TimerSetupDialog(
                onDismiss = {},
                onStart = { timer.start(TimerConfig(it, it.seconds, 0, audioEnabled = false, hapticEnabled = false)) },
            )
        }
        compose.onNodeWithText("60s").performClick()
        compose.onNodeWithText("Set!").performClick()

        assertEquals(TimerState.TimerTicking(60, 60), timer.state.value)
        compose.waitUntil(3_000) { timer.state.value == TimerState.TimerTicking(59, 60) }
    }
}
