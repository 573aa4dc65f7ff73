package app.recording

import androidx.test.core.app.ApplicationProvider
import com.dralavel.shared.sync.ConnectionState
import com.dralavel.shared.sync.DeviceType
import com.dralavel.shared.sync.RecordingStateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.watch.ShadowWearable
import stubs.watch.WatchStandIn

/** The phone's side of the watch link, with the stand-in watch (stubs.watch) at the other end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable"])
class WatchStateLinkTest {
    private lateinit var connector: WearOSPhoneConnector

    @Before
    fun connect() = runBlocking {
        WatchStandIn.reset()
        connector = WearOSPhoneConnector(ApplicationProvider.getApplicationContext())
        withTimeout(5_000) { connector.connectionStateFlow.first { it == ConnectionState.CONNECTED } }
        Unit
    }

    @Test
    fun stateRequestGetsColdNotRecordingAnswerUnlessBroadcasterIsLive() = runBlocking {
        val flag = SyncFlag()
        val responder = ColdStateResponder(flag, deliver = connector::sendColdStateAnswer)
        val request = RecordingStateRequest("q1", System.currentTimeMillis(), DeviceType.WATCH)

        assertTrue(responder.answerColdState(request, WatchStandIn.WATCH_NODE_ID))
        val answers = WatchStandIn.receivedOn("/dralavel/state")
        assertEquals(1, answers.size)
        assertTrue(answers[0].contains("\"isRecording\":false"))

        // With the live broadcaster subscribed, the cold responder leaves the answer to it.
        flag.ready = true
        assertFalse(responder.answerColdState(request, WatchStandIn.WATCH_NODE_ID))
        assertEquals(1, WatchStandIn.receivedOn("/dralavel/state").size)
    }

    @Test
    fun watchMessageIsDecodedAndItsAckReachesTheWatch() = runBlocking {
        val incoming = async(Dispatchers.Unconfined) { connector.eventFlow.first() }
        WatchStandIn.send(null, "/dralavel/state", """{"messageId":"q2","timestamp":1,"source":"WATCH"}""")
        val message = withTimeout(5_000) { incoming.await() }
        assertEquals(RecordingStateRequest("q2", 1, DeviceType.WATCH), message)

        assertTrue(connector.sendAcknowledgment("q2", false, "Stale command").isSuccess)
        val ack = WatchStandIn.receivedOn("/dralavel/ack").single()
        assertTrue(ack.contains("\"originalMessageId\":\"q2\"") && ack.contains("\"success\":false"))
    }
}
