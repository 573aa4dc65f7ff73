/*
 * Composes content inside LincTheme with a seed colour and the Flow personality, and captures from
 * inside it what MaterialTheme and LincTheme's composer accessors expose. The captured values are
 * checked after composition settles. The seed becomes the primary colour and is handed back
 * unchanged, while the background is compared against a fixed colour.
 */
package com.galvotix.designkit

import app.hostedComposeRule
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LincThemeTest {
    @get:Rule
    val compose = hostedComposeRule()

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
                // The accessor returns the colour's packed value as a Long, hence the comparison
                // with seed.value.toLong() below.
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
