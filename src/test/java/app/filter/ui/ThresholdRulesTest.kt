/*
 * Unit tests for ThresholdUpdater, which is called as a function on two Compose state holders and
 * a PreferencesSettings over the settings preferences. The first test checks that a preset writes
 * its MOA value to both the shown threshold and the store, while Custom leaves both alone. The
 * second checks that the store keeps MOA whichever unit is shown, and that repeating a unit does
 * not convert the value again.
 */
package app.filter.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.detection.ThresholdPreset
import app.sensor.PreferencesSettings
import app.training.CameraCapture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThresholdRulesTest {
    @After
    fun stop() = stopKoin()

    /**
     * Builds a new wrapper on each call over the same SharedPreferences, so the assertions read
     * stored values rather than the updater's own instance.
     */
    private fun settings() = PreferencesSettings(
        CameraCapture(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE))
    )

    @Test
    fun presetOverwritesTheThresholdButCustomKeepsIt() {
        val preset = mutableStateOf<Any?>(ThresholdPreset.CUSTOM)
        val threshold = mutableStateOf<Any?>(7.0f)
        val choose = ThresholdUpdater(settings(), preset, threshold, 1)

        choose(ThresholdPreset.STANDARD)
        assertEquals(ThresholdPreset.STANDARD.moaValue, threshold.value)
        assertEquals(ThresholdPreset.STANDARD.ordinal, settings().getInt("threshold_preset", -1))
        assertEquals(ThresholdPreset.STANDARD.moaValue, settings().getFloat("wobble_threshold", 0f))

        // The shown value is set back to 7 without storing it. The next step can then show that
        // Custom keeps both the shown 7 and the stored STANDARD value.
        threshold.value = 7.0f
        choose(ThresholdPreset.CUSTOM)
        assertEquals(7.0f, threshold.value)
        assertEquals(ThresholdPreset.CUSTOM.ordinal, settings().getInt("threshold_preset", -1))
        assertEquals(ThresholdPreset.STANDARD.moaValue, settings().getFloat("wobble_threshold", 0f))
    }

    @Test
    fun unitSwitchConvertsTheThresholdOnlyWhenTheUnitChanges() {
        val isMoa = mutableStateOf<Any?>(true)
        val threshold = mutableStateOf<Any?>(20.0f)
        val switchUnit = ThresholdUpdater(settings(), isMoa, threshold, 0)

        // 20 MOA is the slider's MOA maximum; in MIL it is the MIL maximum, about 5.8178.
        switchUnit(false)
        // 20 MOA divided by about 3.4378 MOA per mil gives 5.8178.
        assertEquals(5.8177586f, threshold.value as Float, 1e-4f)
        // The store keeps MOA, the unit its readers use, whichever unit is shown.
        assertEquals(20.0f, settings().getFloat("wobble_threshold", 0f), 1e-3f)
        assertEquals(false, settings().getBoolean("unit_is_moa", true))

        // Repeating the current unit leaves the value as is; a second conversion would have given
        // about 1.69.
        switchUnit(false)
        assertEquals(5.8177586f, threshold.value as Float, 1e-4f)

        switchUnit(true)
        // Switching back returns the value to 20, within rounding.
        assertEquals(20.0f, threshold.value as Float, 1e-3f)
        assertEquals(true, settings().getBoolean("unit_is_moa", false))
    }
}
