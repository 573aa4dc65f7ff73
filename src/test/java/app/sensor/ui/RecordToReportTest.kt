package app.sensor.ui

import android.app.Application
import android.hardware.Sensor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.TestSensors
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
import kotlin.math.cos
import kotlin.math.sin

/** J5/J9 from the app's start: a recording started and stopped on Home opens its report with the saved session. */
@RunWith(RobolectricTestRunner::class)
class RecordToReportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensors = TestSensors(app)
    private val rotation = sensors.add(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val linear = sensors.add(Sensor.TYPE_LINEAR_ACCELERATION)
    private var t = 0L

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun feed(linearY: Float = 0f) {
        t += 20_000_000L
        sensors.send(rotation, t, sin(0.05f), 0f, 0f, cos(0.05f))
        sensors.send(linear, t, 0f, linearY, 0f)
        compose.mainClock.advanceTimeBy(20)
        compose.waitForIdle()
    }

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
        repeat(60) { feed() }
        repeat(3) { feed(linearY = 40f) }
        repeat(60) { feed() }
        compose.onNodeWithTag("record_button").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("DURATION")).fetchSemanticsNodes().isNotEmpty() }
        val saved = runBlocking { GlobalContext.get().get<SessionRepositoryImpl>().getSession(id)!! }
        assertEquals("${(saved.endTime!! - saved.startTime) / 1000}s", stat("DURATION"))
        assertEquals("1", stat("SHOTS"))
    }
}
