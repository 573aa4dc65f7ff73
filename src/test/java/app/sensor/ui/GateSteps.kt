package app.sensor.ui

import androidx.compose.ui.test.hasTestTag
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
