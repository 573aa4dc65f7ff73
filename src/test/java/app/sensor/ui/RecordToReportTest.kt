package app.sensor.ui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import app.di2.SettingsAccessor
import app.sensor.MountingContract
import app.strings.StringResources
import java.io.File
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.koin.core.qualifier.named
import org.koin.core.annotation.KoinInternalApi
import app.di2.sensorModule
import stubs.camera.StandInCamera
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.HoldSensors
import app.camera.session.RecordingState
import app.camera.session.SessionRecorder
import app.training2.SessionRepositoryImpl
import com.dralavel.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: a recording started and stopped on Home opens its report with the saved
 * session; a shot during a video recording records a slow-motion clip.
 */
@RunWith(RobolectricTestRunner::class)
class RecordToReportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val hold = HoldSensors(app) { compose }
    private val sensors = hold.sensors

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The report's figures: each stat's value stands just before its label. */
    private fun stat(label: String): String {
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().map { node -> node.config[SemanticsProperties.Text].joinToString { it.text } }
        return texts[texts.indexOf(label) - 1]
    }

    @Test
    fun recordAHoldWithOneShotThenStopOpensTheReportOfTheSavedSession() {
        // A phone has its sensors when the app starts: the app starts again now that the test's are added.
        app.onTerminate()
        app.onCreate()
        ActivityScenario.launch(MainActivity::class.java)
        compose.passGates()
        compose.waitUntil(5_000) { sensors.listening }
        val recorder = GlobalContext.get().get<SessionRecorder>()

        compose.onNodeWithTag("record_button").performClick()
        compose.waitUntil(5_000) { recorder.recordingStateFlow.value is RecordingState.ActiveRecording }
        val id = (recorder.recordingStateFlow.value as RecordingState.ActiveRecording).sessionId
        repeat(60) { hold.feed(0.1f) }
        spike(recorder)
        repeat(60) { hold.feed(0.1f) }
        compose.onNodeWithTag("record_button").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("DURATION")).fetchSemanticsNodes().isNotEmpty() }
        val saved = runBlocking { GlobalContext.get().get<SessionRepositoryImpl>().getSession(id)!! }
        assertEquals("${(saved.endTime!! - saved.startTime) / 1000}s", stat("DURATION"))
        assertEquals("1", stat("SHOTS"))
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun aShotDuringAVideoRecordingOnHomeRecordsASlowMotionClipAt120Fps() {
        app.onTerminate()
        app.onCreate()
        // No camera device under Robolectric: the app's recorder films through the camera stand-in.
        val koin = GlobalContext.get()
        val settings = koin.get<MountingContract>()
        val recorder = SessionRecorder(
            koin.get(), koin.get(), StandInCamera(), koin.get(named("videosDirectory")), koin.get(), koin.get(),
            koin.get(), koin.get(), koin.get(), SettingsAccessor(settings, 0), SettingsAccessor(settings, 1), { null },
        )
        koin.declare(recorder, allowOverride = true)
        try {
            clipOnHome(recorder)
        } finally {
            // Koin drops only the registry's current singles: the module's own recorder, built at this
            // start and now overridden, is dropped here, or the next start would get it back.
            sensorModule.mappings.values.forEach { it.dropAll() }
        }
    }

    /**
     * A recoil spike of three readings. The sensor stream keeps only its newest readings, so each
     * is sent once the recorder has taken the one before, and the next wait sees the last one in.
     */
    private fun spike(recorder: SessionRecorder) {
        repeat(3) {
            compose.waitUntil(5_000) { recorder.lastSampleTimeNs == hold.t }
            hold.feed(0.1f, 40f)
        }
        compose.waitUntil(5_000) { recorder.lastSampleTimeNs == hold.t }
    }

    private fun clipOnHome(recorder: SessionRecorder) {
        ActivityScenario.launch(MainActivity::class.java)
        compose.passGates()
        compose.waitUntil(5_000) { sensors.listening }

        // Preview on, so the recording records video; a recoil spike is a shot.
        val previewOff = runBlocking { getString(StringResources.group2Item5.value as StringResource) }
        compose.onNodeWithContentDescription(previewOff).performClick()
        compose.onNodeWithTag("record_button").performClick()
        compose.waitUntil(5_000) { recorder.recordingStateFlow.value is RecordingState.ActiveRecording }
        repeat(60) { hold.feed(0.1f) }
        spike(recorder)
        repeat(60) { hold.feed(0.1f) }

        // The clip runs on after its shot, stops by itself and is kept with the shot.
        compose.waitUntil(15_000) { recorder.videoController.clips.value.isNotEmpty() }
        val clip = recorder.videoController.clips.value.single()
        assertEquals("shot_1", clip.shotId)
        assertEquals(120, clip.fps)
        assertTrue(File(clip.filePath).name.startsWith("slowmo_") && File(clip.filePath).isFile)
        compose.onNodeWithTag("record_button").performClick()
        compose.waitUntil(10_000) { recorder.recordingStateFlow.value == RecordingState.Idle }
    }
}
