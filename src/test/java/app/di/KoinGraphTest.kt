/*
 * Boots the app under Robolectric and checks that the application class started Koin and that core
 * services resolve from the global context. It also checks that types bound to one service resolve
 * to the same object, so state kept through one type is seen through every other.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import app.recording.PhoneConnector
import app.recording.SyncBridge
import app.recording.WearOSPhoneConnector
import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.training2.MountingProfileDataSource
import app.training2.MountingProfileRepository
import app.training2.SessionRepositoryImpl
import com.dralavel.app.DralaVelApplication
import com.dralavel.app.data.db.AppDatabase
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.QuirksDatabase
import com.galvotix.xraykit.XrayConfig
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The manifest's Application starts Koin with the app's modules. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @Test
    fun applicationStartsTheGraphWithOneInstancePerService() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is DralaVelApplication)
        // GlobalContext.get throws when Koin has not been started, so reaching the lines below
        // shows that the application started it.
        val koin = GlobalContext.get()
        koin.get<AppDatabase>()
        koin.get<SessionRepositoryImpl>()
        assertTrue(koin.get<XrayConfig>().appId == "com.dralavel.app")
        // Both module forms declare these; one instance serves every name.
        assertSame(koin.get<SensorKit>().quirksDatabase, koin.get<QuirksDatabase>())
        assertSame(koin.get<WearOSPhoneConnector>(), koin.get<PhoneConnector>())
        // Together with the line above, this makes the connector, PhoneConnector and SyncBridge
        // one object.
        assertSame(koin.get<PhoneConnector>(), koin.get<SyncBridge>())
        assertSame(koin.get<PreferencesSettings>(), koin.get<MountingContract>())
        assertSame(koin.get<MountingProfileRepository>(), koin.get<MountingProfileDataSource>())
    }
}
