package app.sensor.ui

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ApplicationProvider
import app.generated.resources.Res
import app.generated.resources.age_gate_error_month
import com.dralavel.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** From the app's start: onboarding, the age gate, then the consent prompt. */
@RunWith(RobolectricTestRunner::class)
class GatesJobTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun newInstallPassesOnboardingAgeGateAndConsentOnce() {
        compose.tapWhenShown("onboarding_get_started")
        assertTrue(prefs.getBoolean("onboarding_completed", false))

        // A 13th month is refused with the invalid-month message.
        compose.enterBirthDate("13", "1990")
        val invalidMonth = runBlocking { getString(Res.string.age_gate_error_month) }
        compose.onNodeWithText(invalidMonth).assertExists()

        // A child's birth date is refused, and nothing asks for consent.
        compose.onNodeWithTag("age_gate_month").performTextClearance()
        compose.onNodeWithTag("age_gate_year").performTextClearance()
        compose.enterBirthDate("1", (Calendar.getInstance().get(Calendar.YEAR) - 10).toString())
        compose.tapWhenShown("age_gate_retry")
        compose.onNodeWithTag("consent_prompt").assertDoesNotExist()
        // A second one is refused again (the third would lock the gate).
        compose.enterBirthDate("1", (Calendar.getInstance().get(Calendar.YEAR) - 10).toString())
        compose.tapWhenShown("age_gate_retry")

        // An adult passes and is asked; the answer stores consent version 3.
        compose.enterBirthDate("1", "1980")
        compose.tapWhenShown("consent_privacy")
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("https://maker.example/privacy/app", opened.dataString)
        compose.tapWhenShown("consent_accept")
        assertEquals(3, prefs.getInt("consent_version", 0))
        assertTrue(prefs.getBoolean("consent_data_collection_enabled", false))

        // The next start goes straight to Home.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        compose.onNodeWithTag("home_screen").assertExists()
        compose.onNodeWithTag("onboarding_overlay").assertDoesNotExist()
        compose.onNodeWithTag("age_gate").assertDoesNotExist()
        compose.onNodeWithTag("consent_prompt").assertDoesNotExist()
    }
}
