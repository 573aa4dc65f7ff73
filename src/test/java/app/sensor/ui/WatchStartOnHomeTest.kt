package app.sensor.ui

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import app.camera.session.RecordingState
import app.camera.session.SessionRecorder
import app.recording.RemoteRecordingHandler
import com.dralavel.app.MainActivity
import com.dralavel.app.sync.DralaVelListenerService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.watch.ShadowWearable
import stubs.watch.WatchStandIn

/** With Home shown, the watch's start is handed to Home, which starts the recording (with video when asked). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable"])
class WatchStartOnHomeTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun reset() = WatchStandIn.reset()

    @Test
    fun watchStartWhileHomeIsShownIsStartedByHomeAndAcked() {
        compose.passGates()
        val listener = WatchStandIn.bindListener(DralaVelListenerService::class.java)
        WatchStandIn.send(listener, "/dralavel/command",
            """{"messageId":"home-c1","timestamp":${System.currentTimeMillis()},"source":"WATCH","sessionId":"w1","includeVideo":false,"threshold":5}""")
        val recorder: SessionRecorder = GlobalContext.get().get()
        val acks = { WatchStandIn.receivedOn("/dralavel/ack").filter { "\"originalMessageId\":\"home-c1\"" in it } }
        compose.waitUntil(10_000) { recorder.recordingStateFlow.value is RecordingState.ActiveRecording && acks().isNotEmpty() }
        assertTrue(acks().all { "\"success\":true" in it })
        // Home took the command (RemoteRecordingHandler handed it on to the UI).
        assertTrue(GlobalContext.get().get<RemoteRecordingHandler>().uiHandlerActive)
        recorder.stopRecording()
        compose.waitUntil(10_000) { recorder.recordingStateFlow.value == RecordingState.Idle }
        // The command's other ack (the app's message listener gets it too) lands before the reset.
        Thread.sleep(500)
        compose.waitForIdle()
    }
}
