package com.dralavel.app

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): Robolectric as the host starts the manifest's Application, then
 * MainActivity, and this prints what the first screen shows (its Compose semantics tree).
 * Not a test: surefire runs it only when named with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitForIdle()
        println("=== First screen ===")
        println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }
}
