package com.dralavel.app

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.strings.MiscStringSupplier
import app.strings.StringResources3
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import app.sensor.ui.passGates
import com.galvotix.updatekit.StubAppcastServer
import com.galvotix.xraykit.XrayReporter
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Starts the app as Android would: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun sideLoadedAppOpensOnHomeAndOffersTheNewerBuild() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is DralaVelApplication)
        assertTrue(GlobalContext.getOrNull() != null)
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Update", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Later").assertExists()
        // A new install passes the gates over Home first (GatesJobTest follows each)
        compose.passGates()
        // The first screen is Home: the live wobble figure and the shot count
        compose.onNodeWithText("MOA", substring = true).assertExists()
        compose.onNodeWithText("Shots: 0").assertExists()
        // A bug report from here carries the app's recent log lines
        assertTrue(XrayReporter.get().snapshot().isNotEmpty())
        // Home's "View sessions" opens the session list
        compose.onNodeWithContentDescription("View sessions").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Training sessions")).fetchSemanticsNodes().isNotEmpty() }
        // Its "Your progress" row opens the trend screen
        val viewDetails = runBlocking { getString(StringResources3.trendViewDetails.value as StringResource) }
        val trendTitle = runBlocking { getString(MiscStringSupplier(5).invoke() as StringResource) }
        compose.onNodeWithText(viewDetails).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(trendTitle)).fetchSemanticsNodes().isNotEmpty() }
    }

    companion object {
        private lateinit var appcast: StubAppcastServer

        @BeforeClass
        @JvmStatic
        fun serveAppcast() {
            val apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            appcast = StubAppcastServer(apk, latest = 2, min = 1)
            System.setProperty("dralavel.appcastUrl", appcast.appcastUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopAppcast() {
            System.clearProperty("dralavel.appcastUrl")
            appcast.close()
        }
    }
}
