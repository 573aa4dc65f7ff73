package app.recording

import android.os.IBinder
import android.os.Looper
import app.camera.session.LiveWobble
import app.camera.session.RecordingState
import app.camera.session.SessionRecorder
import com.dralavel.app.sync.DralaVelListenerService
import com.dralavel.shared.sync.DeviceType
import com.dralavel.shared.sync.RecordingStateRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.watch.ShadowWearable
import stubs.watch.WatchStandIn

/**
 * The started app and the stand-in watch (stubs.watch), which talks to it through the
 * bound listener service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable"])
class WatchStateLinkTest {
    private val recorder: SessionRecorder = GlobalContext.get().get()
    private lateinit var listener: IBinder

    @Before
    fun bind() {
        // The app's start-up coroutines on the main thread subscribe to the watch's messages.
        shadowOf(Looper.getMainLooper()).idle()
        listener = WatchStandIn.bindListener(DralaVelListenerService::class.java)
    }

    @After
    fun reset() = WatchStandIn.reset()

    /** Runs the main looper until [done], for up to 10 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun command(id: String, start: Boolean, ageMs: Long = 0) = WatchStandIn.send(listener, "/dralavel/command",
        """{"messageId":"$id","timestamp":${System.currentTimeMillis() - ageMs},"source":"WATCH","sessionId":"w1"""" +
            (if (start) ""","includeVideo":false,"threshold":5}""" else "}"))

    private fun acks(id: String) = WatchStandIn.receivedOn("/dralavel/ack").filter { "\"originalMessageId\":\"$id\"" in it }

    private fun states() = WatchStandIn.receivedOn("/dralavel/state")

    @Test
    fun watchStartsAndStopsThePhoneRecording() {
        command("c1", start = true)
        until { recorder.recordingStateFlow.value is RecordingState.ActiveRecording && acks("c1").isNotEmpty() }
        assertTrue("\"success\":true" in acks("c1")[0])

        command("c2", start = false)
        until { recorder.recordingStateFlow.value == RecordingState.Idle && acks("c2").isNotEmpty() }
        assertTrue("\"success\":true" in acks("c2")[0])
    }

    @Test
    fun staleStartIsNakedAlsoWhenRedelivered() {
        // Both the service and the app's message listener get each message: two answers each.
        command("c1", start = true, ageMs = 6_000)
        until { acks("c1").size == 2 }
        assertTrue(acks("c1").any { "\"success\":false" in it && "Stale command" in it })

        // A redelivery of the refused command is checked again and refused again, not acked as a
        // duplicate success.
        command("c1", start = true, ageMs = 6_000)
        until { acks("c1").size == 4 }
        assertTrue(acks("c1").drop(2).all { "\"success\":false" in it })
        assertEquals(RecordingState.Idle, recorder.recordingStateFlow.value)
    }

    @Test
    fun recordingStateReachesTheWatchEverySecondAndAnIdleQueryHearsNotRecording() {
        command("c1", start = true)
        until { recorder.recordingStateFlow.value is RecordingState.ActiveRecording && states().isNotEmpty() }
        // The SensorKit built at the app's start found no sensors on this host: the live wobble
        // is set as its stability stream sets it.
        recorder.liveWobble.value = LiveWobble(1.5f, true)

        // One push a second while recording: elapsed time, shots and the live wobble.
        val pushed = states().size
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(pushed + 2, states().size)
        val live = states().last()
        assertTrue("\"isRecording\":true" in live && "\"shotCount\":0" in live && "\"currentWobbleMoa\":1.5" in live)
        assertFalse("\"durationMs\":0," in live)

        command("c2", start = false)
        until { recorder.recordingStateFlow.value == RecordingState.Idle }
        val query = """{"messageId":"q1","timestamp":${System.currentTimeMillis()},"source":"WATCH"}"""
        WatchStandIn.send(listener, "/dralavel/state", query)
        until { states().any { "\"isRecording\":false" in it && "\"sessionId\":null" in it } }
    }

    @Test
    fun coldResponderAnswersNotRecordingUnlessTheBroadcasterIsLive() = runBlocking {
        val flag = SyncFlag()
        val replies = mutableListOf<String>()
        val responder = ColdStateResponder(flag) { node, update -> replies += "$node ${update.isRecording}"; Result.success(Unit) }
        val request = RecordingStateRequest("q1", System.currentTimeMillis(), DeviceType.WATCH)

        assertTrue(responder.answerColdState(request, WatchStandIn.WATCH_NODE_ID))
        assertEquals(listOf("${WatchStandIn.WATCH_NODE_ID} false"), replies)

        // With the live broadcaster subscribed, the cold responder leaves the answer to it.
        flag.ready = true
        assertFalse(responder.answerColdState(request, WatchStandIn.WATCH_NODE_ID))
        assertEquals(1, replies.size)
    }
}
