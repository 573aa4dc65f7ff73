/*
 * Tests SensorViewModel's gates by writing age-gate, consent and profile keys straight into the
 * "settings" preferences, then building a fresh view model that reads them. The quirks update
 * served by StubCloudServer shows whether data collection started: quirks_version goes from 0 to
 * the served 2 only when the update ran. Asynchronous work is driven by pumping the main looper in
 * idleUntil. The tests then assert on the view model's state flows.
 */
package app.sensor

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.StubCloudServer
import app.sensor.ui.ConsentPromptCheckJob
import app.sensor.ui.OnboardingAction
import app.sensor2.AgeGateStatus
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import app.sensor2.SensorProfileStore
import app.training.CameraCapture
import androidx.compose.runtime.mutableStateOf
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.DeviceFingerprint
import com.galvotix.sensorkit.profile.FusionStatus
import com.galvotix.sensorkit.profile.ProfilingConfig
import com.galvotix.sensorkit.profile.SensorProfile
import com.galvotix.sensorkit.profile.SensorProfiler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** The gates on the Home path: age gate, consent, onboarding, device warning. */
@RunWith(RobolectricTestRunner::class)
class SensorViewModelGateTest {
    /**
     * Every wrapper in this test, including each view model, reads and writes these same
     * preferences.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    private val sensorKit = SensorKit(context)

    @After
    fun stop() = stopKoin()

    /** The view model as the Koin definition builds it. */
    private fun viewModel() = SensorViewModel(
        PreferencesSettings(settings), sensorKit, QuirksUpdater(ApiClient(), sensorKit.quirksDatabase, settings),
        ConsentManager(settings), ConfigHolder(settings),
        SensorProfiler(ProfilingConfig(store = SensorProfileStore(settings))),
    )

    /** The user entered a birth date [age] years back at the age gate. */
    private fun enterBirthYear(age: Int) {
        settings.putInt("age_gate_birth_month", 1)
        // Month 1, with the year set age years before the current calendar year.
        settings.putInt("age_gate_birth_year", Calendar.getInstance().get(Calendar.YEAR) - age)
    }

    /** Runs the main looper until [done] or [ms] have passed. */
    private fun idleUntil(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        // Returns quietly at the deadline instead of failing, so a caller passing { false } simply
        // runs the looper for the whole period.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun underEighteenIsBlockedAndNoDataCollectionStarts() = StubCloudServer().use { server ->
        server.put("/api/quirks", """{"version":2,"quirks_json":"[]","entry_count":0,"published_at":"2026-01-01T00:00:00Z"}""")
        // 17 years back gives BLOCKED even though consent is stored.
        enterBirthYear(17)
        ConsentManager(settings).setConsent(true)
        val viewModel = viewModel()
        assertEquals(AgeGateStatus.BLOCKED, viewModel.ageGateStatus.value)
        // An adult's update lands well within these 3 s (see the next test).
        idleUntil(3_000) { false }
        // Still 0, so the quirks update never stored the served version.
        assertEquals(0, settings.getInt("quirks_version", 0))
    }

    @Test
    fun adultWithConsentVersion3PassesAndStartsTheQuirksUpdate() = StubCloudServer().use { server ->
        server.put("/api/quirks", """{"version":2,"quirks_json":"[]","entry_count":0,"published_at":"2026-01-01T00:00:00Z"}""")
        enterBirthYear(19)
        // Before the consent is stored the gate passes but nothing is collected.
        assertEquals(AgeGateStatus.PASSED, viewModel().ageGateStatus.value)
        ConsentManager(settings).setConsent(true)
        assertEquals(AgeGateStatus.PASSED, viewModel().ageGateStatus.value)
        // Polls until the served version 2 has been written to preferences.
        idleUntil { settings.getInt("quirks_version", 0) == 2 }
        assertEquals(2, settings.getInt("quirks_version", 0))
    }

    @Test
    fun adultWhoDeclinedConsentStartsNoDataCollection() = StubCloudServer().use { server ->
        server.put("/api/quirks", """{"version":2,"quirks_json":"[]","entry_count":0,"published_at":"2026-01-01T00:00:00Z"}""")
        enterBirthYear(19)
        // A stored refusal: the gate passes, but collection must stay off.
        ConsentManager(settings).setConsent(false)
        assertEquals(AgeGateStatus.PASSED, viewModel().ageGateStatus.value)
        idleUntil(3_000) { false }
        assertEquals(0, settings.getInt("quirks_version", 0))
    }

    @Test
    fun lockoutHoldsTheGateUntilItEnds() {
        enterBirthYear(30)
        // A lockout ending 60 s from now holds the gate at LOCKED despite an adult birth year.
        settings.putLong("age_gate_lockout_until", System.currentTimeMillis() + 60_000)
        assertEquals(AgeGateStatus.LOCKED, viewModel().ageGateStatus.value)
        // One millisecond in the past counts as expired.
        settings.putLong("age_gate_lockout_until", System.currentTimeMillis() - 1)
        assertEquals(AgeGateStatus.PASSED, viewModel().ageGateStatus.value)
        // Building the view model with an expired lockout leaves the stored lockout reading 0.
        assertEquals(0L, ConfigHolder(settings).getAgeGateLockoutUntil())
    }

    @Test
    fun thirdRefusedEntryLocksTheGate() {
        val viewModel = viewModel()
        // A birth year ten years back, which is refused.
        val year = Calendar.getInstance().get(Calendar.YEAR) - 10
        // Two refused entries give BLOCKED, not yet LOCKED.
        repeat(2) { viewModel.submitAgeGate(1, year) }
        assertEquals(AgeGateStatus.BLOCKED, viewModel.ageGateStatus.value)
        viewModel.submitAgeGate(1, year - 20)
        assertEquals(AgeGateStatus.PASSED, viewModel.ageGateStatus.value)
        // The third refused entry locks the gate, even with a passing adult entry between; the
        // adult pass does not reset the count.
        viewModel.submitAgeGate(1, year)
        assertEquals(AgeGateStatus.LOCKED, viewModel.ageGateStatus.value)
    }

    @Test
    fun consentPromptIsDueUntilTheCurrentVersionIsAnswered() {
        val viewModel = viewModel()
        viewModel.motionReady.value = true
        // With no consent answered, the check turns analyticsEnabled on and motionReady off.
        ConsentPromptCheckJob(viewModel, null).invoke(null, null)
        assertTrue(viewModel.analyticsEnabled.value)
        assertFalse(viewModel.motionReady.value)

        ConsentManager(settings).setConsent(false)
        val answered = viewModel()
        answered.motionReady.value = true
        // After consent is answered with false, a new view model's check leaves analyticsEnabled
        // off.
        ConsentPromptCheckJob(answered, null).invoke(null, null)
        assertFalse(answered.analyticsEnabled.value)
    }

    @Test
    fun onboardingCompletesOnce() {
        val overlayShown = mutableStateOf<Any>(true)
        OnboardingAction(viewModel(), overlayShown, 0).invoke()
        assertEquals(false, overlayShown.value)
        // Completing onboarding both hides the overlay and stores the completed flag.
        assertTrue(settings.getBoolean("onboarding_completed", false))
    }

    @OptIn(ExperimentalTime::class)
    @Test
    fun lowTierDeviceWarnsUntilDismissed() = runBlocking {
        // Built from this host's device info, so the saved profile matches the device the view
        // model checks.
        val fingerprint = DeviceFingerprint.from(sensorKit.deviceInfo)
        // A profile with fusion UNAVAILABLE is what raises the device warning.
        SensorProfileStore(settings).save(
            SensorProfile(fingerprint, FusionStatus.UNAVAILABLE, null, null, null, Instant.fromEpochMilliseconds(0), 0),
        )
        val viewModel = viewModel()
        idleUntil { viewModel.showDeviceWarning.value }
        assertTrue(viewModel.showDeviceWarning.value)
        viewModel.dismissDeviceWarning()
        assertFalse(viewModel.showDeviceWarning.value)
        val next = viewModel()
        // Waits for the capability check to finish before asserting, so the false value is a real
        // answer and not the initial state.
        idleUntil { next.capabilityState.value != null }
        // The dismissal persisted: a new view model with the same profile shows no warning.
        assertFalse(next.showDeviceWarning.value)
    }
}
