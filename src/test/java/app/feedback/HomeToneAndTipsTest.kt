/*
 * Robolectric tests that start MainActivity, pass its gates to Home, and drive Home through a
 * shadowed game rotation vector sensor. ToneTrack shadows AudioTrack so the test can learn which
 * track the tone writes to and watch its play state. The tone test feeds a near-still hold,
 * expects that track to play, then swings the device and expects it to pause. The tips test
 * dismisses the first tip, checks its seen flag in the settings preferences, and expects that flag
 * to keep the second tip showing after a recreate.
 */
package app.feedback

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioTrack
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sensor.ui.passGates
import com.dralavel.app.MainActivity
import com.galvotix.sensorkit.SensorKit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

/**
 * Robolectric's AudioTrack, which also tells the test which track the tone is written to; a write
 * takes 5 ms, as a device's blocking write waits, so the tone's loop doesn't spin.
 */
@Implements(AudioTrack::class)
class ToneTrack : ShadowAudioTrack() {
    /**
     * Robolectric fills this with the AudioTrack this shadow belongs to.
     */
    @field:RealObject
    lateinit var track: AudioTrack

    @Implementation
    protected fun native_write_short(data: ShortArray, offset: Int, size: Int, format: Int, isBlocking: Boolean): Int {
        // Records the track on every write, so the newest writer wins; returning size reports the
        // whole buffer as written.
        written = track
        Thread.sleep(5)
        return size
    }

    companion object {
        /**
         * Volatile because the tone's writing thread sets it while the test thread reads it.
         */
        @Volatile
        var written: AudioTrack? = null
    }
}

/** From the app's start: Home's tone as Settings' audio switch has it, and Home's tips, each shown once. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ToneTrack::class])
class HomeToneAndTipsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Added to the shadow sensor manager at construction, before startAtHome builds its SensorKit.
     */
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR).also { shadowOf(sensorManager).addSensor(it) }
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Sensor timestamp in nanoseconds, advanced by 20 ms per fed sample.
     */
    private var t = 0L

    @get:Rule
    val compose = createEmptyComposeRule()

    /** MainActivity started as the launcher starts it, its graph given a SensorKit that sees the sensor above; then past the gates to Home. */
    private fun startAtHome(): ActivityScenario<MainActivity> {
        GlobalContext.get().declare(SensorKit(context = app), allowOverride = true)
        return ActivityScenario.launch(MainActivity::class.java).also { compose.passGates() }
    }

    private fun feed(pitchRad: Float) {
        t += 20_000_000L
        // The quaternion (sin(p/2), 0, 0, cos(p/2)) is a rotation of pitchRad about the x axis.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(rotation).setValues(floatArrayOf(sin(pitchRad / 2), 0f, 0f, cos(pitchRad / 2))).setTimestamp(t).build(), rotation)
        // Moves Compose's test clock by the same 20 ms as the timestamp, then lets the frame
        // settle.
        compose.mainClock.advanceTimeBy(20)
        compose.waitForIdle()
    }

    @Test
    fun withTheAudioSwitchOnASteadyHoldPlaysTheToneAndMovingStopsIt() {
        // Cleared first, since the companion field outlives a single test.
        ToneTrack.written = null
        // Set before start so Home reads the switch as on.
        prefs.edit().putBoolean("audio_feedback_enabled", true).apply()
        startAtHome()
        // Feeding starts only once a listener is registered with the sensor manager.
        compose.waitUntil(5_000) { shadowOf(sensorManager).listeners.isNotEmpty() }

        // Sixty samples, 1.2 s at 20 ms each, alternating between 0.100 and 0.102 rad: a jitter of
        // 0.002 rad.
        repeat(60) { feed(0.1f + 0.002f * (it % 2)) }
        compose.waitUntil(5_000) { ToneTrack.written?.playState == AudioTrack.PLAYSTATE_PLAYING }
        val track = ToneTrack.written!!

        // Ten samples swinging by 0.05 rad; the track captured above must then reach the paused
        // state.
        repeat(10) { feed(0.1f + 0.05f * (it % 2)) }
        compose.waitUntil(5_000) { track.playState == AudioTrack.PLAYSTATE_PAUSED }
    }

    @Test
    fun aTipShowsOnTheFirstVisitAndOnceDismissedIsStoredAndNotShownAgain() {
        val home = startAtHome()
        compose.onNodeWithTag("jit_tooltip_cant").assertExists()

        // Dismissing stores the seen flag and brings up the gauge tip in the cant tip's place.
        compose.onNodeWithTag("jit_tooltip_dismiss").performClick()
        compose.waitForIdle()
        assertTrue(prefs.getBoolean("jit_tooltip_cant_seen", false))
        compose.onNodeWithTag("jit_tooltip_cant").assertDoesNotExist()
        compose.onNodeWithTag("jit_tooltip_gauge").assertExists()

        // The next start shows the next tip, not the one seen.
        home.recreate()
        compose.waitForIdle()
        compose.onNodeWithTag("jit_tooltip_cant").assertDoesNotExist()
        compose.onNodeWithTag("jit_tooltip_gauge").assertExists()
    }
}
