package app.sensor.ui

import app.hostedComposeRule
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.camera.session.RecordingState
import app.export.session.RecordingViewModel
import app.sensor.MountingContract
import app.timer.MatchTimer
import app.timer.TimerState
import com.galvotix.sensorkit.SensorKit
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack

/** A record tap on Home with a countdown preset set runs the shot-timer drill to its report. */
@RunWith(RobolectricTestRunner::class)
class ShotTimerDrillTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun stopAppKoin() = stopKoin()

    @Test
    fun presetThenRecordCountsDownRunsTheTimedRecordingAndOpensItsReportWhenTimeIsUp() {
        GlobalContext.get().declare(SensorKit(context = app), allowOverride = true)
        GlobalContext.get().get<MountingContract>().putBoolean("audio_feedback_enabled", true)
        val played = ArrayList<Int>()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.add(data.size) } }
        var openedReport: String? = null
        lateinit var recordingViewModel: RecordingViewModel
        compose.setContent {
            SensorScreen(koinViewModel(), koinViewModel<RecordingViewModel>().also { recordingViewModel = it }, koinInject(), koinViewModel(), {}, { openedReport = it }, {})
        }
        compose.passGates()
        compose.onNodeWithText("No timer").performClick()
        compose.onNodeWithText("60 secs").assertExists()

        compose.mainClock.autoAdvance = false
        compose.onNodeWithTag("record_button").performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithTag("countdown_seconds").assertTextEquals("3")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithTag("countdown_seconds").assertTextEquals("2")
        compose.mainClock.advanceTimeBy(2_500)
        compose.mainClock.autoAdvance = true

        compose.waitUntil(5_000) { recordingViewModel.recordingState.value is RecordingState.ActiveRecording }
        val active = recordingViewModel.recordingState.value as RecordingState.ActiveRecording
        assertEquals(60, active.timerDurationSeconds)
        val timer = GlobalContext.get().get<MatchTimer>()
        assertTrue(timer.state.value is TimerState.TimerTicking)
        // The start beep (800 Hz, 200 ms: 8820 samples) sounded as the timer started.
        compose.waitUntil(5_000) { synchronized(played) { 8820 * 2 in played } }
        // A cue asked for while another plays is dropped: the beep plays out before time is up.
        val player = (recordingViewModel.sessionSummary as TonePlaybackAction).player
        compose.waitUntil(5_000) { !player.playing }

        // The timer reads a monotonic clock: its start mark moved a minute back, its next poll finds time up.
        timer.startMark -= 60.seconds
        compose.waitUntil(5_000) { openedReport != null }
        assertEquals(active.sessionId, openedReport)
        // Time up: the half-second chime, from the view model's collector on the main looper.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); synchronized(played) { 22050 * 2 in played } }
        compose.waitUntil(5_000) { recordingViewModel.recordingState.value == RecordingState.Idle && !player.playing }
    }
}
