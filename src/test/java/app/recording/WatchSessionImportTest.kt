/*
 * Drives the bound DralaVelListenerService with one JSON batch sent twice, then reads the stored
 * rows back through the app's repository. The first delivery checks values derived from the batch:
 * end time, source, shot offsets and heart-rate samples. The second delivery checks that nothing
 * is duplicated. deliver blocks until the matching ack has arrived, so every assertion runs after
 * the phone has finished handling that send.
 */
package app.recording

import android.os.IBinder
import app.training2.SessionRepositoryImpl
import com.dralavel.app.sync.DralaVelListenerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.watch.ShadowWearable
import stubs.watch.WatchStandIn

/**
 * The stand-in watch sends its sessions to the started app's bound listener service,
 * which hands them to the sync handler; the phone stores them once and acks each batch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable"])
class WatchSessionImportTest {
    /**
     * Taken from GlobalContext when the test instance is built, so the app's Koin graph must
     * already be running; the assertions read through whatever repository that graph provides.
     */
    private val repository: SessionRepositoryImpl = GlobalContext.get().get()

    @After
    fun reset() = WatchStandIn.reset()

    /**
     * One session, w-1, with two shots and two heart-rate samples; both sends reuse the same
     * messageId b1.
     */
    private val batch = """{"messageId":"b1","timestamp":1,"source":"WATCH","sessions":[{"id":"w-1","startTimeMs":1000000,
        "durationMs":60000,"timeInThresholdPercent":80,"averageWobbleMoa":1.5,"maxWobbleMoa":3,
        "shots":[{"number":1,"timestampMs":2000,"wobbleMoa":1.2},{"number":2,"timestampMs":9000,"wobbleMoa":1.8}],
        "heartRateSamples":[{"timestampNs":1001000000000,"bpm":72},{"timestampNs":1002000000000,"bpm":75}]}]}"""

    /** Sends the batch from the watch and waits for its [n]th ack. */
    private fun deliver(listener: IBinder, n: Int) {
        WatchStandIn.send(listener, "/dralavel/session_sync", batch)
        val end = System.currentTimeMillis() + 10_000
        // Counts every ack received so far, so n is cumulative: the second call waits for a second
        // ack, not for any ack at all.
        while (WatchStandIn.receivedOn("/dralavel/ack").size < n) {
            // Fails with "no ack" once the 10-second deadline passes, rather than looping forever.
            check(System.currentTimeMillis() < end) { "no ack" }
            Thread.sleep(10)
        }
    }

    @Test
    fun watchSessionsAreStoredWithShotsAndHeartRateOnceEvenWhenSentTwice() = runBlocking {
        val listener = WatchStandIn.bindListener(DralaVelListenerService::class.java)

        deliver(listener, 1)
        val stored = repository.getSession("w-1")!!
        // The end time is startTimeMs + durationMs: 1,000,000 + 60,000 = 1,060,000.
        assertEquals(1_060_000L, stored.endTime)
        assertEquals("WATCH", stored.sourceDevice)
        // Shot times become session-relative nanoseconds: 2,000 ms × 1,000,000 = 2,000,000,000 ns,
        // and likewise for 9,000 ms.
        assertEquals(listOf(2_000L * 1_000_000, 9_000L * 1_000_000),
            repository.shotDao.getShotsForSessions(listOf("w-1")).map { it.sessionRelativeNs })
        assertEquals(listOf(72, 75), repository.heartRateSampleDao.getSamplesForSessions(listOf("w-1")).map { it.bpm })

        // The same batch again: already stored, acked as a success, nothing added.
        deliver(listener, 2)
        assertEquals(1, repository.getSessionCount())
        assertEquals(2, repository.shotDao.getShotsForSessions(listOf("w-1")).size)
        assertEquals(2, repository.heartRateSampleDao.getSamplesForSessions(listOf("w-1")).size)
        val acks = WatchStandIn.receivedOn("/dralavel/ack")
        // Both acks, the first and the repeated one, must name b1 and report success.
        assertTrue(acks.all { it.contains("\"originalMessageId\":\"b1\"") && it.contains("\"success\":true") })
    }
}
