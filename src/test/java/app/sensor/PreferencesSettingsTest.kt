/*
 * Checks that PreferencesSettings keeps values in the "settings" shared preferences. Each call to
 * settings() builds a fresh wrapper, so a value read back must come from the stored preferences
 * and not from the instance that wrote it.
 */
package app.sensor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.training.CameraCapture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesSettingsTest {
    @After
    fun stop() = stopKoin()

    /**
     * Typed as MountingContract, so the test reaches the settings only through that interface.
     */
    private fun settings(): MountingContract {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return PreferencesSettings(CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))
    }

    @Test
    fun valueWrittenIsReadByANewInstance() {
        settings().putFloat("threshold_moa", 2.5f)
        settings().putString("active_profile_id", "p1")
        assertEquals(2.5f, settings().getFloat("threshold_moa", 0f))
        assertEquals("p1", settings().getStoredValue("active_profile_id"))
        // An absent key is null, not an empty string
        assertNull(settings().getStoredValue("missing"))
    }
}
