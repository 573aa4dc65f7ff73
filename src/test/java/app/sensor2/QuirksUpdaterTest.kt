/*
 * Runs QuirksUpdater against a StubCloudServer three times: a version 2 payload adding a pitchSign
 * quirk matched on this device's hardware, a repeat with nothing newer, and a version 3 payload
 * whose data is not JSON. After each check it reads the stored "quirks_version" and the size of
 * SensorKit's quirks database.
 */
package app.sensor2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.StubCloudServer
import app.training.CameraCapture
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.DeviceFingerprint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuirksUpdaterTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun newerQuirksVersionIsFetchedStoredAndApplied() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
        val sensorKit = SensorKit(context)
        val fingerprint = DeviceFingerprint.from(sensorKit.deviceInfo)
        StubCloudServer().use { server ->
            val quirks = """[{\"match\":{\"hardware\":\"${fingerprint.hardware}\"},\"quirks\":{\"pitchSign\":-1.0}}]"""
            server.put("/api/quirks", """{"version":2,"quirks_json":"$quirks","entry_count":1,"published_at":"2026-01-01T00:00:00Z"}""")
            val updater = QuirksUpdater(ApiClient(), sensorKit.quirksDatabase, settings)
            // The size is taken before any check, so growth by exactly one entry can be asserted
            // whatever entries the database starts with.
            val entries = sensorKit.quirksDatabase.size

            updater.checkForUpdates()
            // Version 2 stored here is what the second and third checks compare against.
            assertEquals(2, settings.getInt("quirks_version", 0))
            assertEquals(-1f, sensorKit.quirksDatabase.lookup(fingerprint)?.pitchSign)
            assertEquals(entries + 1, sensorKit.quirksDatabase.size)

            // The server holds nothing newer than the stored version, so nothing is loaded again.
            updater.checkForUpdates()
            assertEquals(entries + 1, sensorKit.quirksDatabase.size)

            // A newer version whose data does not load keeps the stored version, so a later check retries.
            server.put("/api/quirks", """{"version":3,"quirks_json":"not json","entry_count":1,"published_at":"2026-01-02T00:00:00Z"}""")
            updater.checkForUpdates()
            assertEquals(2, settings.getInt("quirks_version", 0))
        }
    }
}
