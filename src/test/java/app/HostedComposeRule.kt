package app

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * createComposeRule, with the plain ComponentActivity it hosts registered first: the app's
 * manifest doesn't declare it. Call it where the test class is built (Robolectric's app exists).
 */
fun hostedComposeRule(): ComposeContentTestRule {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    return createComposeRule()
}
