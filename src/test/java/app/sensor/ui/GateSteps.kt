package app.sensor.ui

import android.content.Context
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import app.camera.session.VideoRecorder
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.sensor.SensorViewModel
import com.galvotix.sensorkit.SensorKit
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput

/** Waits for the node tagged [tag] and taps it. */
fun ComposeTestRule.tapWhenShown(tag: String) {
    waitUntil(10_000) { onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithTag(tag).performScrollTo().performClick()
}

/** Enters a birth date at the age gate and continues. */
fun ComposeTestRule.enterBirthDate(month: String, year: String) {
    waitUntil(10_000) { onAllNodes(hasTestTag("age_gate_month")).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithTag("age_gate_month").performTextInput(month)
    onNodeWithTag("age_gate_year").performTextInput(year)
    onNodeWithTag("age_gate_continue").performScrollTo().performClick()
}

/** A new install's way to Home, as a user takes it: onboarding, an adult's birth date, consent. */
fun ComposeTestRule.passGates() {
    tapWhenShown("onboarding_get_started")
    enterBirthDate("1", "1980")
    tapWhenShown("consent_accept")
    waitForIdle()
}

/**
 * Home as the app hosts it, past the gates. The test's sensors arrive after the Application built
 * its SensorKit (a phone has them from the start), so the graph gets a SensorKit that sees them.
 */
fun ComposeContentTestRule.showHome(app: Context) {
    GlobalContext.get().declare(SensorKit(context = app), allowOverride = true)
    setContent {
        SensorScreen(
            koinViewModel<SensorViewModel>(), koinViewModel<RecordingViewModel>(), koinInject<VideoRecorder>(),
            koinViewModel<MountingProfileViewModel>(), {}, {}, {},
        )
    }
    passGates()
}
