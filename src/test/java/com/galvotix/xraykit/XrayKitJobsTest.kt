/*
 * Tests XrayKit's reporting jobs against a FirebaseStandInServer started on a free port before
 * each test. A shake-triggered report submitted through XrayScaffold reaches Storage, Firestore
 * and the Slack webhook. An uncaught exception on a worker thread is written to the offline queue
 * as a crash report. A report made while the server is stopped is queued and sent once the server
 * restarts. setUp sets the xraykit.baseUrl system property before XrayKitInitializer runs, and
 * tearDown clears it, so every test gets a fresh server and base URL.
 */
package com.galvotix.xraykit

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import auth.FirebaseAuthClient
import com.galvotix.xraykit.ui.XrayScaffold
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.firebase.FirebaseStandInServer

@RunWith(RobolectricTestRunner::class)
class XrayKitJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: FirebaseStandInServer
    private lateinit var queueDir: File

    @Before
    fun setUp() {
        server = FirebaseStandInServer.start(0)
        System.setProperty("xraykit.baseUrl", server.baseUrl())
        XrayKitInitializer().create(app)
        // This directory is handed to every JsonFileOfflineReportQueue here, and the crash test
        // reads its files directly.
        queueDir = File(app.filesDir, "xraykit-queue")
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("xraykit.baseUrl")
        // DralaVelApplication starts Koin for every test's application.
        stopKoin()
    }

    /** The report pipeline as the app's Koin coreModule builds it, pointed at the stand-in. */
    private fun config(trigger: XrayKitTrigger = XrayKitTrigger.ManualOnly): XrayConfig {
        val httpClient = HttpClient(OkHttp)
        val authClient = FirebaseAuthClient(httpClient = httpClient, apiKey = "test-key")
        // One lambda is shared by the Storage and Firestore submitters; each calls fetchIdToken
        // through it when it needs a token.
        val idTokenProvider = suspend { authClient.fetchIdToken() }
        return XrayConfig(
            submitter = ReportPipeline(
                FirebaseStoragePayloadSubmitter(httpClient, "bucket.firebasestorage.app", "reports", idTokenProvider),
                FirestoreSubmitter(httpClient, projectId = "project", authToken = idTokenProvider),
                SlackWebhookSubmitter(httpClient, server.webhookUrl()),
            ),
            appId = "com.dralavel.app",
            screenshotCapturer = { ScreenshotCapturer.capture() },
            reportCategories = listOf(
                ReportCategory(id = "sensor", label = "Sensor Accuracy", reportType = ReportType.BUG),
                ReportCategory(id = "general", label = "General Feedback", reportType = ReportType.FEEDBACK),
            ),
            trigger = trigger,
            offlineQueue = JsonFileOfflineReportQueue(DefaultFileIO(), queueDir.path),
        )
    }

    @Test
    fun shakeThenSubmitReachesStorageFirestoreAndSlack() {
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val config = config(XrayKitTrigger.Shake())
        val reporter = XrayReporter.create(config)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            XrayScaffold(reporter = reporter, config = config) { Text("Home") }
        }
        compose.onNodeWithText("Home").assertExists()

        // Three jolts of about 3 g within half a second make one shake.
        repeat(3) { i ->
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(floatArrayOf(30f, 0f, 0f)).setTimestamp(i * 100_000_000L).build(),
            )
        }
        // The shake raises a pending report, and the test waits for it before touching the
        // category picker.
        compose.waitUntil(5_000) { reporter.pendingReport.value != null }
        compose.onNodeWithTag("xraykit_category_sensor").performClick()
        compose.onNodeWithTag("xraykit_description").performTextInput("Wobble reads high when level")
        compose.onNodeWithTag("xraykit_submit").performClick()
        // Success clears the pending report after Storage, Firestore and Slack have answered.
        compose.waitUntil(10_000) { reporter.pendingReport.value == null }

        // single() also proves that exactly one Firestore document was written for the one
        // submission.
        val document = server.documents().values.single()
        assertTrue(document.contains("Wobble reads high when level"))
        // The document holds a screenshotUrl field, and the one Storage object sits under the
        // bucket's reports/ prefix with non-empty content.
        assertTrue(document.contains("\"screenshotUrl\""))
        assertTrue(server.objects().keys.single().startsWith("bucket.firebasestorage.app/reports/"))
        assertTrue(server.objects().values.single().isNotEmpty())
        assertTrue(server.webhookMessages().single().contains("Sensor Accuracy"))
    }

    @Test
    fun uncaughtExceptionIsSavedAsCrashReport() {
        val queue = JsonFileOfflineReportQueue(DefaultFileIO(), queueDir.path)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Replaced with a no-op before XrayKit.init and restored in finally, so the default
        // handler is the same after this test as before it.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        // Reset on both sides of the run, so that CrashReporter's state from this test does not
        // carry into other tests.
        CrashReporter.resetForTest()
        try {
            XrayKit.init(queue, "com.dralavel.app", crashReporting = true)
            // join() returns only after the thread has died, and the uncaught-exception handler
            // runs before that, so the crash is recorded before the queue is checked.
            thread(name = "worker") { throw IllegalStateException("boom") }.join()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
            CrashReporter.resetForTest()
        }

        assertEquals(1, queue.pendingCount.value)
        // With one report pending, the directory holds one file, and that file decodes as a
        // ReportPayload.
        val payload = Json.decodeFromString<ReportPayload>(queueDir.listFiles()!!.single().readText())
        assertEquals("Uncaught exception: IllegalStateException: boom", payload.description)
        assertEquals("crash", payload.categoryId)
        assertEquals("worker", payload.contextHints?.get("crashThread"))
    }

    @Test
    fun reportSentWhileServerIsDownIsQueuedAndSentWhenItIsBack() = runBlocking {
        val config = config()
        val reporter = XrayReporter.create(config)
        reporter.trigger()
        // The first submission goes through while the server is up, giving the first of the two
        // webhook messages counted at the end.
        reporter.submit("first", config.reportCategories[0])

        server.stop()
        reporter.trigger()
        val result = reporter.submit("sent offline", config.reportCategories[1])
        // A failure to reach the server counts as retryable, so the report goes into the offline
        // queue instead of being dropped.
        assertTrue(result is SubmissionResult.Failure.Retryable)
        assertEquals(1, config.offlineQueue!!.pendingCount.value)
        // Still down: the retry fails and the report stays queued.
        assertTrue(reporter.drainOfflineQueue().single() is SubmissionResult.Failure.Retryable)
        assertEquals(1, config.offlineQueue!!.pendingCount.value)

        server.restart()
        assertTrue(reporter.drainOfflineQueue().single() is SubmissionResult.Success)
        assertEquals(0, config.offlineQueue!!.pendingCount.value)
        assertTrue(server.documents().values.any { it.contains("sent offline") })
        // The two webhook messages are the first report and the drained one; the attempts made
        // while the server was down posted none.
        assertEquals(2, server.webhookMessages().size)
    }
}
