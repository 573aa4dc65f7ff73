package com.galvotix.designkit

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LincThemeTest {
    private val compose = createComposeRule()

    // The app's manifest doesn't declare the plain ComponentActivity that createComposeRule hosts.
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    @Test
    fun themeHandsPaletteSeedAndPersonalityToContent() {
        val seed = Color(LincColors.Seeds.INSTANCE.watchGuard_0d7_KjU.toULong())
        var background = Color.Unspecified
        var primary = Color.Unspecified
        var seedSeen = 0L
        var personality: LincPersonality? = null
        compose.setContent {
            LincTheme(seedColor = seed, personality = LincPersonality.Flow) {
                background = MaterialTheme.colorScheme.background
                primary = MaterialTheme.colorScheme.primary
                seedSeen = LincTheme.INSTANCE.getSeedColor(currentComposer, 0)
                personality = LincTheme.INSTANCE.getPersonality(currentComposer, 0)
            }
        }
        compose.waitForIdle()
        assertEquals(Color(0xFF0A0A0A), background)
        assertEquals(seed, primary)
        assertEquals(seed.value.toLong(), seedSeen)
        assertEquals(LincPersonality.Flow, personality)
    }
}
