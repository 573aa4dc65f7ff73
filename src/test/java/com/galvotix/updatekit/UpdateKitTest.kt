/*
 * Runs UpdateKit end to end against a StubAppcastServer that offers build 42 with minimum 40,
 * while the installed build is 41. The install source is switched from the Play Store to the
 * system package installer, with init repeated each time, and only the side-loaded source gets an
 * offer. Downloading and installing that offer leaves the served bytes in cacheDir/update.apk. It
 * also goes through one PackageInstaller session, committed by ShadowConstraintsPackageInstaller,
 * whose status broadcast is addressed to InstallStatusReceiver.
 */
package com.galvotix.updatekit

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowConstraintsPackageInstaller::class])
class UpdateKitTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun sideLoadedInstallGetsTheNewerBuildVerifiedAndHandedToThePackageInstaller() {
        val packageManager = shadowOf(context.packageManager)
        // 41 lies between min 40 and latest 42, so the expected status is UpdateAvailable rather
        // than a forced update.
        packageManager.getInternalMutablePackageInfo(context.packageName).longVersionCode = 41
        val apk = File(context.filesDir, "served.apk").apply { writeBytes(ByteArray(40_000) { (it * 31).toByte() }) }
        StubAppcastServer(apk, latest = 42, min = 40).use { server ->
            // From the Play Store: nothing is offered.
            packageManager.setInstallSourceInfo(context.packageName, "com.android.vending", "com.android.vending")
            UpdateKit.init(context, server.appcastUrl)
            assertNull(runBlocking { UpdateKit.checkForUpdate() })

            packageManager.setInstallSourceInfo(context.packageName, null, "com.google.android.packageinstaller")
            // init is called again after the install source changes; the offer below depends on
            // the new source being seen.
            UpdateKit.init(context, server.appcastUrl)
            val offer = runBlocking { UpdateKit.checkForUpdate() }!!
            assertEquals(UpdateStatus.UpdateAvailable, offer.status)
            assertEquals(42, offer.appcast.latestVersionCode)
            assertTrue(runBlocking { UpdateKit.downloadAndInstall(offer.appcast) })
        }
        assertArrayEquals(apk.readBytes(), File(context.cacheDir, "update.apk").readBytes())
        // SDK 35 takes the PackageInstaller session path, not the ACTION_VIEW intent.
        assertEquals(1, context.packageManager.packageInstaller.allSessions.size)
        assertNull(shadowOf(context as Application).nextStartedActivity)
        // The committed session reports to InstallStatusReceiver.
        assertEquals(InstallStatusReceiver::class.java.name, shadowOf(context).broadcastIntents.single().component?.className)
    }
}
