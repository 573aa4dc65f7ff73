/*
 * Checks SensorProfileStore through SensorProfiler: a profile built from twenty accelerometer and
 * fused readings is stored under the device's fingerprint in the "settings" preferences and
 * returned equal by a second profiler given no data, while a stored value that is not JSON loads
 * as null. settings() and profiler() build fresh objects on each call over the same preferences,
 * so only stored data carries from one to the next.
 */
package app.sensor2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.training.CameraCapture
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.RawAccelData
import com.galvotix.sensorkit.profile.DeviceFingerprint
import com.galvotix.sensorkit.profile.ProfilingConfig
import com.galvotix.sensorkit.profile.SensorProfiler
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensorProfileStoreTest {
    private fun settings() = CameraCapture(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE),
    )

    /**
     * A sampleCount of 20 matches the twenty readings each flow emits in the first test.
     */
    private fun profiler() = SensorProfiler(ProfilingConfig(sampleCount = 20, store = SensorProfileStore(settings())))

    @Test
    fun aProfiledDeviceIsLoadedBackInsteadOfProfiledAgain() = runBlocking {
        // Readings are 10 ms apart (it × 10,000,000 ns), x acceleration cycles 0, 0.01, 0.02, and
        // roll and pitch stay at 0.01 and 0.02.
        val first = profiler().profile(
            DeviceInfo(),
            flow { repeat(20) { emit(RawAccelData(0.01f * (it % 3), 0f, 9.81f, it * 10_000_000L)) } },
            flow { repeat(20) { emit(FusedMotionData(0f, 0f, 0f, RollRadians(0.01f), PitchRadians(0.02f), YawRadians(0f), it * 10_000_000L)) } },
        )
        // No sensor data at all: only the stored profile can answer.
        val again = profiler().profile(DeviceInfo(), emptyFlow(), emptyFlow())
        assertEquals(first, again)
    }

    @Test
    fun unreadableStoredJsonCountsAsNoProfile() = runBlocking {
        val fingerprint = DeviceFingerprint.from(DeviceInfo())
        settings().putString(SensorProfileStore.keyFor(fingerprint), "{not json")
        assertNull(SensorProfileStore(settings()).load(fingerprint))
    }
}
