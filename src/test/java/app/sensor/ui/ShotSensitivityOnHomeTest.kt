/*
 * Stores HIGH as the shot sensitivity in the "settings" preferences before Home is shown, then
 * waits for the SessionRecorder taken from Koin to have a shot detector configured with HIGH. Koin
 * is stopped after each test so the next start builds its own objects.
 */
package app.sensor.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.camera.session.SessionRecorder
import app.hostedComposeRule
import app.shot.ShotSensitivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The shot sensitivity chosen in Settings reaches, through Home, the recorder's shot detector. */
@RunWith(RobolectricTestRunner::class)
class ShotSensitivityOnHomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = hostedComposeRule()

    @After
    fun stopAppKoin() = stopKoin()

    @Test
    fun homeHandsSettingsShotSensitivityToTheRecorder() {
        // commit() writes synchronously, so the value is stored before showHome runs.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putInt("shot_detection_sensitivity", ShotSensitivity.HIGH.ordinal).commit()
        compose.showHome(app)
        val recorder: SessionRecorder = GlobalContext.get().get()
        compose.waitUntil(5_000) { recorder.shotDetector.config.sensitivity == ShotSensitivity.HIGH }
    }
}
