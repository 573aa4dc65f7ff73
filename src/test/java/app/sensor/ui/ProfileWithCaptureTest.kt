/*
 * Starts the app afresh with the test's sensors, opens the training setup, captures a threshold by
 * feeding a steady hold until the "threshold_captured" tag shows, then creates a new mounting
 * profile from the same menu. It then checks that the single profile in MountingProfileViewModel's
 * state carries the median, p90 and sample count that MountingContract stored for the capture, and
 * the identity quaternion as its baseline. The compose rule, HoldSensors and the Koin objects read
 * back are all taken from the one running app.
 */
package app.sensor.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.HoldSensors
import app.export.session.MountingProfileViewModel
import app.generated.resources.Res
import app.generated.resources.capture_threshold_button
import app.sensor.MountingContract
import com.dralavel.app.MainActivity
import com.galvotix.sensorkit.core.Quaternion
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.sin

/** From the app's start: a threshold captured on Home goes into the next new mounting profile with Home's baseline. */
@RunWith(RobolectricTestRunner::class)
class ProfileWithCaptureTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * HoldSensors gets a lambda rather than the rule, because compose is declared after hold and
     * is not yet initialized while this field is built.
     */
    private val hold = HoldSensors(app) { compose }
    private val sensors = hold.sensors

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits before each click, so the menu entry shown by the settings button's click is present
     * when it is tapped; each wait times out after ten seconds.
     */
    private fun openTrainingSetup() {
        for (tag in listOf("settings_button", "settings_menu_training_setup")) {
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag(tag).performClick()
        }
    }

    @Test
    fun aProfileCreatedAfterAThresholdCaptureHoldsTheCaptureAndHomesBaseline() {
        // A phone has its sensors when the app starts: the app starts again now that the test's are added.
        app.onTerminate()
        app.onCreate()
        ActivityScenario.launch(MainActivity::class.java)
        compose.passGates()
        // Navigation waits for the sensors to be listening, so readings fed later reach the app.
        compose.waitUntil(5_000) { sensors.listening }

        openTrainingSetup()
        // getString is a suspend call, hence runBlocking; performScrollTo brings the button into
        // view before the click.
        compose.onNodeWithText(runBlocking { getString(Res.string.capture_threshold_button) }).performScrollTo().performClick()
        // Home measures the hold for five seconds, then tells the captured threshold.
        var n = 0
        // Each pass feeds one reading of 0.1 plus a wobble of amplitude 0.004, e.g. n = 1 gives
        // 0.1 + 0.004·sin(0.7) ≈ 0.1026. The check fails with "no capture" when n reaches 5000, so
        // at most 4999 readings are fed.
        while (compose.onAllNodes(hasTestTag("threshold_captured")).fetchSemanticsNodes().isEmpty()) {
            check(++n < 5_000) { "no capture" }
            hold.feed(0.1f + 0.004f * sin(n * 0.7f))
        }

        openTrainingSetup()
        compose.onNodeWithText("New").performScrollTo().performClick()
        // A collector runs in the view model's own scope so uiState is being collected while the
        // test polls its value.
        val profiles = GlobalContext.get().get<MountingProfileViewModel>().also { vm -> vm.viewModelScope.launch { vm.uiState.collect {} } }
        // Each poll idles Robolectric's main looper, so main-thread work queued by the collector
        // runs before the profile list is read.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); profiles.uiState.value.profiles.isNotEmpty() }

        // single() fails the test if zero or more than one profile exists.
        val profile = profiles.uiState.value.profiles.single()
        val settings = GlobalContext.get().get<MountingContract>()
        // The !! fails here if the new profile has no calibration.
        val captured = profile.calibration!!
        assertEquals(settings.getFloat("captured_threshold_median", 0f), captured.medianWobble)
        assertEquals(settings.getFloat("captured_threshold_p90", 0f), captured.p90Wobble)
        // The sample count is read through settings.settings, while the two floats come from the
        // contract's own getFloat; all three default to 0 when unset.
        assertEquals(settings.settings.getInt("captured_threshold_samples", 0), captured.sampleCount)
        // No calibration has run: Home's baseline is the identity.
        assertEquals(Quaternion.IDENTITY, profile.quaternion)
    }
}
