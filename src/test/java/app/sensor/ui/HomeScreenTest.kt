/*
 * Composes SensorScreen with the app's Koin view models and drives it past the gates with
 * passGates. HoldSensors feeds readings through the sensor manager, so stability, wobble and shot
 * detection show up under their test tags. Further tests check the record button, the calibration
 * flow requested from settings and the camera preview. Koin is stopped after each test.
 */
package app.sensor.ui

import app.HoldSensors
import app.hostedComposeRule
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.camera.session.RecordingState
import app.camera.session.VideoRecorder
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.sensor.SensorViewModel
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import app.strings.StringResources
import app.strings.StringResourceKeys
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.galvotix.sensorkit.SensorKit
import org.robolectric.RobolectricTestRunner

/** The Home screen as the Home route composes it, with the app's Koin graph, fed through the sensor manager. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * compose is declared after hold, so it is passed as a lambda that reads it only when called,
     * after the rule has been set.
     */
    private val hold = HoldSensors(app) { compose }
    private val sensors = hold.sensors

    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun stopAppKoin() = stopKoin()

    /**
     * Joins every Text value of the node with joinToString's default ", " separator.
     */
    private fun SemanticsNodeInteraction.text() =
        fetchSemanticsNode().config[SemanticsProperties.Text].joinToString { it.text }

    @Test
    fun steadyHoldShowsStableAndAWobbleFigureAndShakingChangesIt() {
        compose.showHome(app)
        // Waits until HoldSensors reports listening, so the feed below is not lost before
        // registration.
        compose.waitUntil(5_000) { sensors.listening }

        // Sixty identical readings settle the screen into a stable hold.
        repeat(60) { hold.feed(0.1f, 0f) }
        val steadyWobble = compose.onNodeWithTag("wobble_value").text()
        assertEquals("STABLE", compose.onNodeWithTag("stability_state").text())
        // One or more digits, a single decimal, then MOA or MIL; the text itself is the failure
        // message.
        assertTrue(steadyWobble, Regex("""\d+\.\d (MOA|MIL)""").matches(steadyWobble))

        // The first value alternates between 0.1 and 0.15, with a second value of 4, which shakes
        // the hold.
        repeat(10) { hold.feed(0.1f + 0.05f * (it % 2), 4f) }
        assertNotEquals("STABLE", compose.onNodeWithTag("stability_state").text())
        assertNotEquals(steadyWobble, compose.onNodeWithTag("wobble_value").text())
        // A recoil-sized jump out of a stable hold counts as a shot, with its message.
        repeat(120) { hold.feed(0.1f, 0f) }
        hold.feed(1.9f, 20f)
        assertEquals("Shots: 1", compose.onNodeWithTag("shot_count").text())
        assertEquals("Shot #1 detected!", compose.onNodeWithTag("shot_message").text())
    }

    @Test
    fun recordButtonStartsASessionAndTheNextTapStopsItAndOpensItsReport() {
        // Replaces the graph's SensorKit, as showHome does, because this test composes the screen
        // itself.
        GlobalContext.get().declare(SensorKit(context = app), allowOverride = true)
        // commit writes synchronously, so the 300 s timeout is stored before the recorder reads
        // it.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("session_timeout_seconds", 300).commit()
        lateinit var recordingViewModel: RecordingViewModel
        var openedReport: String? = null
        // The second callback captures the session id that the screen opens a report for.
        compose.setContent {
            recordingViewModel = koinViewModel<RecordingViewModel>()
            SensorScreen(
                koinViewModel<SensorViewModel>(), recordingViewModel, koinInject<VideoRecorder>(),
                koinViewModel<MountingProfileViewModel>(), {}, { openedReport = it }, {},
            )
        }
        compose.passGates()
        compose.onNodeWithTag("record_button").performClick()
        compose.waitUntil(5_000) { recordingViewModel.recordingState.value is RecordingState.ActiveRecording }
        val sessionId = (recordingViewModel.recordingState.value as RecordingState.ActiveRecording).sessionId
        // Settings' session timeout bounds the recording.
        assertEquals(300, recordingViewModel.sessionRecorder.maxDurationSec)

        compose.onNodeWithTag("record_button").performClick()
        // The second tap stops the recording; up to 10 s is allowed for the report callback.
        compose.waitUntil(10_000) { openedReport != null }
        assertEquals(sessionId, openedReport)
    }

    @Test
    fun settingsCalibrateRequestShowsTheCalibrationFlowOverHomeUntilClosed() {
        lateinit var sensorViewModel: SensorViewModel
        compose.setContent {
            sensorViewModel = koinViewModel<SensorViewModel>()
            SensorScreen(
                sensorViewModel, koinViewModel<RecordingViewModel>(), koinInject<VideoRecorder>(),
                koinViewModel<MountingProfileViewModel>(), {}, {}, {},
            )
        }
        compose.passGates()
        // runOnIdle calls the view model only once composition is idle, after the gates.
        compose.runOnIdle { sensorViewModel.startCalibration() }
        // With no readings the run fails, under the failed-calibration title.
        compose.onNodeWithText("Start calibration").performClick()
        val failed = runBlocking { getString(StringResourceKeys.calibrationString20.value as StringResource) }
        // Up to 15 s for the failed run to show its resource title.
        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(failed)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Close").performClick()
        compose.waitForIdle()
        // Closing the flow clears the request flag, and the start button goes away.
        assertEquals(false, sensorViewModel.calibrationRequested.value)
        compose.onNodeWithText("Start calibration").assertDoesNotExist()
    }

    @Test
    fun previewButtonShowsTheCameraPreviewBehindHome() {
        lateinit var recordingViewModel: RecordingViewModel
        compose.setContent {
            recordingViewModel = koinViewModel<RecordingViewModel>()
            SensorScreen(
                koinViewModel<SensorViewModel>(), recordingViewModel, koinInject<VideoRecorder>(),
                koinViewModel<MountingProfileViewModel>(), {}, {}, {},
            )
        }
        compose.passGates()
        // The preview button is found by the content description this resource supplies.
        val previewOff = runBlocking { getString(StringResources.group2Item5.value as StringResource) }
        compose.onNodeWithContentDescription(previewOff).performClick()
        compose.onNodeWithTag("camera_preview").assertExists()
        // The preview both appears on screen and is recorded as enabled in the view model.
        assertTrue(recordingViewModel.cameraPreviewEnabled.value)
    }
}
