/*
 * Runs SensorProfiler over synthetic accelerometer and fused-motion flows, with a
 * LincProfileReporter as its reporter, and checks what reaches a StubCloudServer under
 * /api/profiles. Consent is set through a ConsentManager backed by the "settings" shared
 * preferences before profiling starts. The two tests differ only in that flag. With consent, the
 * stored report carries the given app version and a manufacturer field; without it, the server's
 * list stays empty.
 */
package com.dralavel.app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.StubCloudServer
import app.sensor2.ConsentManager
import app.training.CameraCapture
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.RawAccelData
import com.galvotix.sensorkit.profile.ProfilingConfig
import com.galvotix.sensorkit.profile.SensorProfiler
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LincProfileReporterTest {
    @After
    fun stop() = stopKoin()

    /** Profiles the device as the app's SensorProfiler does, with [consent] given or refused. */
    private fun profileWithConsent(server: StubCloudServer, consent: Boolean) = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val consentManager = ConsentManager(CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))
        consentManager.setConsent(consent)
        val profiler = SensorProfiler(ProfilingConfig(sampleCount = 20, reporter = LincProfileReporter(ApiClient(), consentManager, "1.4.2")))
        // Twenty samples in each flow, matching sampleCount = 20, spaced 10 ms apart (it *
        // 10_000_000 ns). Accelerometer x cycles through 0, 0.01 and 0.02 on top of gravity on z,
        // and the orientation holds a fixed small roll and pitch.
        profiler.profile(
            DeviceInfo(),
            flow { repeat(20) { emit(RawAccelData(0.01f * (it % 3), 0f, 9.81f, it * 10_000_000L)) } },
            flow { repeat(20) { emit(FusedMotionData(0f, 0f, 0f, RollRadians(0.01f), PitchRadians(0.02f), YawRadians(0f), it * 10_000_000L)) } },
        )
    }

    @Test
    fun profileReportReachesTheServerWithConsent() {
        StubCloudServer().use { server ->
            profileWithConsent(server, consent = true)
            val reports = server.get("/api/profiles")
            assertTrue(reports, reports.contains("\"app_version\":\"1.4.2\""))
            assertTrue(reports, reports.contains("\"manufacturer\":\""))
        }
    }

    @Test
    fun nothingIsSentWithoutConsent() {
        StubCloudServer().use { server ->
            profileWithConsent(server, consent = false)
            // An empty JSON array means the reporter posted nothing at all, not that it posted an
            // empty report.
            assertEquals("[]", server.get("/api/profiles"))
        }
    }
}
