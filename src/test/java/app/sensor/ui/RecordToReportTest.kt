package app.sensor.ui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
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

/** J5/J9 from the app's start: a recording started and stopped on Home opens its report with the saved session. */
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
        repeat(3) { hold.feed(0.1f, 40f) }
        repeat(60) { hold.feed(0.1f) }
        compose.onNodeWithTag("record_button").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("DURATION")).fetchSemanticsNodes().isNotEmpty() }
        val saved = runBlocking { GlobalContext.get().get<SessionRepositoryImpl>().getSession(id)!! }
        assertEquals("${(saved.endTime!! - saved.startTime) / 1000}s", stat("DURATION"))
        assertEquals("1", stat("SHOTS"))
    }
}
