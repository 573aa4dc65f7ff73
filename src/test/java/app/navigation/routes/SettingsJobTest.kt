/*
 * Robolectric tests of the Settings screen under a NavHost with one destination, with
 * SensorViewModel taken from the application's Koin graph. One test seeds the settings preferences
 * and checks how the custom threshold is shown. The other clicks through the training setup,
 * display and advanced menus, then reads the choices back from a PreferencesSettings over the same
 * preferences. Koin is stopped after each test.
 */
package app.navigation.routes

import app.hostedComposeRule
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.sensor.PreferencesSettings
import app.sensor.SensorViewModel
import app.training.CameraCapture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Settings through its route, with the view models the Application's Koin graph builds. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun stop() = stopKoin()

    private fun showSettings() = compose.setContent {
        val navController = rememberNavController()
        val sensorViewModel = koinViewModel<SensorViewModel>()
        NavHost(navController, startDestination = "settings") {
            // ListScreenDestination returns the destination's content, which is called here with
            // the composable's scope and its back stack entry.
            composable("settings") { ListScreenDestination(sensorViewModel, navController)(this, it) }
        }
    }

    @Test
    fun customThresholdIsShownInTheSelectedUnit() {
        // 6.9 MOA stored, MIL selected, Custom preset: about 2 mil.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putBoolean("unit_is_moa", false).putInt("threshold_preset", 3).putFloat("wobble_threshold", 6.9f).commit()
        showSettings()
        compose.onNodeWithTag("settings_menu_training_setup").performClick()
        // 6.9 MOA divided by about 3.4378 MOA per mil is 2.007, shown to one decimal as 2.0.
        compose.onNodeWithText("Custom: 2.0 MIL").assertExists()
    }

    @Test
    fun changedSettingsHoldInTheStore() {
        showSettings()
        compose.onNodeWithTag("settings_menu_training_setup").performClick()
        // performScrollTo brings the option into view first, since it may sit below the visible
        // part of the list.
        compose.onNodeWithText("MIL").performScrollTo().performClick()
        // Standard -> Relaxed, which also sets the threshold to Relaxed's 4.0 MOA.
        compose.onNodeWithText("Standard").performScrollTo().performClick()
        // Back returns to the settings menu so the next section can be opened.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithTag("settings_menu_display").performClick()
        // Size, thickness, colour: the third option is the colour scheme.
        compose.onAllNodesWithText("STANDARD")[2].performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithTag("settings_menu_advanced").performClick()
        compose.onNodeWithText("MINUTES_15").performScrollTo().performClick()
        // Waits for the last click to be handled before reading the store.
        compose.waitForIdle()

        // A fresh wrapper over the same preferences, so the assertions see what the screen stored.
        val stored = PreferencesSettings(CameraCapture(app.getSharedPreferences("settings", Context.MODE_PRIVATE)))
        assertEquals(false, stored.getBoolean("unit_is_moa", true))
        // Relaxed's 4.0 is stored in MOA even though MIL was selected first.
        assertEquals(4.0f, stored.getFloat("wobble_threshold", 0f))
        assertEquals(1, stored.getInt("visual_color_scheme", 0))
        assertEquals(300, stored.getInt("session_timeout_seconds", 0))
    }
}
