package app.recording

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.shared.sync.ConnectionState
import com.dralavel.shared.sync.SessionBatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.watch.ShadowWearable
import stubs.watch.WatchStandIn

/** J23: the stand-in watch sends its sessions; the phone stores them once and acks each batch. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable"])
class WatchSessionImportTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db: AppDatabase = context.deleteDatabase("dralavel.db").let { AppDatabase.Companion.build(context) }
    private val repository = SessionRepositoryImpl(db)

    @After
    fun close() {
        db.close()
        context.deleteDatabase("dralavel.db")
    }

    private val batch = """{"messageId":"b1","timestamp":1,"source":"WATCH","sessions":[{"id":"w-1","startTimeMs":1000000,
        "durationMs":60000,"timeInThresholdPercent":80,"averageWobbleMoa":1.5,"maxWobbleMoa":3,
        "shots":[{"number":1,"timestampMs":2000,"wobbleMoa":1.2},{"number":2,"timestampMs":9000,"wobbleMoa":1.8}],
        "heartRateSamples":[{"timestampNs":1001000000000,"bpm":72},{"timestampNs":1002000000000,"bpm":75}]}]}"""

    /** Sends the batch from the watch and hands what the phone decoded to the handler, as the listener service does. */
    private suspend fun deliver(connector: WearOSPhoneConnector, handler: WatchSessionSyncHandler): Result<Int> = coroutineScope {
        val incoming = async(Dispatchers.Unconfined) { connector.eventFlow.first() }
        WatchStandIn.send(null, "/dralavel/session_sync", batch)
        handler.syncBatch(withTimeout(5_000) { incoming.await() } as SessionBatch)
    }

    @Test
    fun watchSessionsAreStoredWithShotsAndHeartRateOnceEvenWhenSentTwice() = runBlocking {
        WatchStandIn.reset()
        val connector = WearOSPhoneConnector(context)
        withTimeout(5_000) { connector.connectionStateFlow.first { it == ConnectionState.CONNECTED } }
        val handler = WatchSessionSyncHandler(repository, connector)

        assertEquals(1, deliver(connector, handler).getOrThrow())
        val stored = repository.getSession("w-1")!!
        assertEquals(1_060_000L, stored.endTime)
        assertEquals("WATCH", stored.sourceDevice)
        assertEquals(listOf(2_000L * 1_000_000, 9_000L * 1_000_000),
            repository.shotDao.getShotsForSessions(listOf("w-1")).map { it.sessionRelativeNs })
        assertEquals(listOf(72, 75), repository.heartRateSampleDao.getSamplesForSessions(listOf("w-1")).map { it.bpm })

        // The same batch again: already stored, acked as a success, nothing added.
        deliver(connector, handler).getOrThrow()
        assertEquals(1, repository.getSessionCount())
        assertEquals(2, repository.shotDao.getShotsForSessions(listOf("w-1")).size)
        assertEquals(2, repository.heartRateSampleDao.getSamplesForSessions(listOf("w-1")).size)
        val acks = WatchStandIn.receivedOn("/dralavel/ack")
        assertEquals(2, acks.size)
        assertTrue(acks.all { it.contains("\"originalMessageId\":\"b1\"") && it.contains("\"success\":true") })
    }
}
