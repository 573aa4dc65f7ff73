/*
 * Checks that posting one session through SessionSyncService puts it on StubCloudServer and that
 * the server's reply is read back into a log message. The test builds a real database and
 * preferences-backed settings, and captures every Kermit message with an extra log writer. It then
 * asserts on three results: the service's return value, the server's stored sessions and the
 * captured log text. The finally block puts back the previous log writers and closes the database,
 * so neither carries into later tests.
 */
package app.recording

import androidx.test.core.app.ApplicationProvider
import app.api.StubCloudServer
import app.sensor.PreferencesSettings
import app.training.CameraCapture
import app.training2.SessionRepositoryImpl
import android.content.Context
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.sync.SessionSyncPayload
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionSyncServiceTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun postedSessionReachesTheServerAndItsAnswerIsRead() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = AppDatabase.Companion.build(context)
        val messages = mutableListOf<String>()
        // Saved before the capturing writer is added, so the finally block can restore exactly the
        // writers that were configured.
        val writers = Logger.config.logWriterList
        Logger.addLogWriter(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
                messages += message
            }
        })
        try {
            // use closes the server when the block ends, even when an assertion throws.
            StubCloudServer().use { server ->
                val service = SessionSyncService(
                    PreferencesSettings(CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE))),
                    SessionRepositoryImpl(db),
                )

                assertTrue(service.syncSession(SessionSyncPayload("device-1", "session-1", 90, 1.2f, 2.5f, 80f, 1.5f, shotCount = 3)))
                assertTrue(server.get("/api/sessions").contains("\"sessionId\":\"session-1\""))
                // Membership in the captured list needs the whole message to equal this text; a
                // message that only contains it would not match.
                assertTrue("Session session-1 synced: stored as session 1" in messages)

                // Bulk sync is written as disabled: nothing synced, nothing sent.
                assertEquals(0, service.syncAll())
                // Splitting on the key gives one more piece than there are occurrences: one stored
                // session gives 2 pieces, 2 - 1 = 1, so syncAll sent nothing beyond the first
                // post.
                assertEquals(1, server.get("/api/sessions").split("\"sessionId\"").size - 1)
            }
        } finally {
            // Restores the saved writer list, which drops the capturing writer added above.
            Logger.setLogWriters(writers)
            db.close()
        }
    }
}
