/*
 * Checks how VersionComparator classifies an installed version code against an Appcast's latest
 * and minimum, and checks ApkDownloader's checksum gate on a file served by StubAppcastServer. A
 * plain Application is configured here, so the app's own Application is not started.
 */
package com.galvotix.updatekit

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File
import java.security.MessageDigest

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class VersionAndChecksumTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Only latest, min and force vary across these tests.
     */
    private fun appcast(latest: Int, min: Int, force: Boolean = false) = Appcast(latest, min, force, "", "")

    @Test
    fun installedVersionIsClassifiedAgainstLatestAndMinimum() {
        // At or above latest is up to date even when an update is forced.
        assertEquals(UpdateStatus.UpToDate, VersionComparator.compare(10, appcast(10, 8, force = true)))
        assertEquals(UpdateStatus.UpdateAvailable, VersionComparator.compare(9, appcast(10, 8)))
        // 7 is below min 8, so an update is required even without the force flag.
        assertEquals(UpdateStatus.ForceUpdateRequired, VersionComparator.compare(7, appcast(10, 8)))
        // 9 lies between min and latest, yet force = true makes the update required.
        assertEquals(UpdateStatus.ForceUpdateRequired, VersionComparator.compare(9, appcast(10, 8, force = true)))
    }

    @Test
    fun downloadWithAWrongChecksumIsRefusedAndRemoved() {
        val apk = tmp.newFile("served.apk").apply { writeBytes(ByteArray(10_000) { it.toByte() }) }
        val cache = tmp.newFolder("cache")
        StubAppcastServer(apk, latest = 2, min = 1).use { server ->
            val url = server.appcastUrl.replace("appcast.json", "update.apk")
            val downloader = ApkDownloader(HttpClient(), cache)
            // Sixty-four zeros have the form of a hex SHA-256 digest but do not match the file, so
            // download returns null and leaves no update.apk behind.
            assertNull(runBlocking { downloader.download(url, "0".repeat(64)) })
            assertFalse(File(cache, "update.apk").exists())
            // The same download with the served file's own checksum is kept.
            val sha256 = MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
            assertEquals(apk.readBytes().toList(), runBlocking { downloader.download(url, sha256) }!!.readBytes().toList())
        }
    }
}
