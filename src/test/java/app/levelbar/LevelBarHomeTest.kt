/*
 * Compose tests on Home, shown through showHome with sensors from TestSensors. The first test
 * rolls the device through rotation vector samples and reads the cant status and tolerance label
 * from their semantics text. The second stores a sensor profile with fusion unavailable for this
 * device before Home starts, then walks through the low-fidelity banner. Koin is stopped after
 * each test so the next one starts its own graph.
 */
package app.levelbar

import app.TestSensors
import app.hostedComposeRule
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.camera.session.VideoRecorder
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.sensor.SensorViewModel
import app.sensor.ui.SensorScreen
import app.sensor.ui.showHome
import app.sensor2.SensorProfileStore
import app.training.CameraCapture
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.DeviceFingerprint
import com.galvotix.sensorkit.profile.FusionStatus
import com.galvotix.sensorkit.profile.SensorProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import kotlin.math.cos
import kotlin.math.sin
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** On Home: the cant level bar follows the roll; a low-tier device shows the low-fidelity banner. */
@RunWith(RobolectricTestRunner::class)
class LevelBarHomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensors = TestSensors(app)
    private val rotation = sensors.add(Sensor.TYPE_GAME_ROTATION_VECTOR)

    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun stopAppKoin() = stopKoin()

    /**
     * Joins every Text semantics entry of the status node into one string, so the assertion sees
     * the whole status.
     */
    private fun statusText() =
        compose.onNodeWithTag("level_bar_status").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString { it.text }

    @Test
    fun tiltingTheDevicePastTheToleranceCantsTheLevelBarStatus() {
        compose.showHome(app)
        // Rolling starts only once the sensors report a listener.
        compose.waitUntil(5_000) { sensors.listening }
        var t = 0L
        // Thirty samples 20 ms apart, 0.6 s of sensor time, each followed by the same step of
        // Compose's test clock.
        fun roll(rad: Float) = repeat(30) {
            t += 20_000_000L
            // A quaternion with only y and w set, to sin(rad/2) and cos(rad/2), is a rotation of
            // rad about the y axis.
            sensors.send(rotation, t, 0f, sin(rad / 2), 0f, cos(rad / 2))
            compose.mainClock.advanceTimeBy(20)
            compose.waitForIdle()
        }
        roll(0f)
        assertEquals("Cant: 0.0°", statusText())
        assertEquals("±4.0°", compose.onNodeWithTag("level_bar_label").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString { it.text })
        // 0.2 rad is about 11.5°, well past the ±4.0° tolerance, so the status must name a side.
        roll(0.2f)
        assertNotEquals("Cant: 0.0°", statusText())
        assertEquals(true, Regex("""Cant: \d+\.\d° (left|right)""").matches(statusText()))
    }

    @OptIn(ExperimentalTime::class)
    @Test
    fun lowTierDeviceShowsTheLowFidelityBannerUntilDismissed() {
        val settings = CameraCapture(app.getSharedPreferences("settings", Context.MODE_PRIVATE))
        // Saved before showHome so Home finds it at start. The fingerprint is taken from this
        // device's SensorKit info, so the stored profile matches the device under test.
        runBlocking { SensorProfileStore(settings).save(SensorProfile(DeviceFingerprint.from(SensorKit(app).deviceInfo),
            FusionStatus.UNAVAILABLE, null, null, null, Instant.fromEpochMilliseconds(0), 0)) }
        compose.showHome(app)
        // Waits up to 10 s for a node showing "Got it", which is dismissed before the banner is
        // looked for.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Got it").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Got it").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("low_fidelity_banner").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("low_fidelity_banner_dismiss").performClick()
        compose.waitForIdle()
        // Checked only after the UI is idle, so the dismissal has been applied.
        compose.onNodeWithTag("low_fidelity_banner").assertDoesNotExist()
    }
}
