/*
 * Takes a mounting profile through creation, selection, rename and deletion with
 * MountingProfileViewModel. A fresh view model is started on the same database and preferences
 * after each stage, so only persisted state can carry over. Each view model gets a collector on
 * its own scope, and await idles the Robolectric main looper until its state settles. The database
 * is closed and Koin stopped after the test.
 */
package app.export.session

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.sensor.PreferencesSettings
import app.training.CameraCapture
import app.training2.MountingProfileRepository
import com.dralavel.app.data.db.AppDatabase
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import com.galvotix.sensorkit.core.Quaternion
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MountingProfileViewModel as Koin builds it (Room repository, PreferencesSettings), one instance per app start. */
@RunWith(RobolectricTestRunner::class)
class MountingProfileJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.Companion.build(context)

    @After
    fun stop() {
        db.close()
        // The Robolectric application starts Koin for each test, and the global context outlives
        // that test, so Koin is stopped here to let the next test start it again.
        stopKoin()
    }

    /** A fresh view model, as after a restart, with the screen collecting its state. */
    private fun start() = MountingProfileViewModel(
        MountingProfileRepository(db),
        PreferencesSettings(CameraCapture(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))
    ).also { vm -> vm.viewModelScope.launch { vm.uiState.collect {} } }

    private fun MountingProfileViewModel.await(reached: (MountingProfileUiState) -> Boolean): MountingProfileUiState {
        // Makes up to 500 rounds of looper idling plus a 10 ms sleep, roughly 5 s, before failing
        // with the last state. A loading state never counts, even when reached accepts it.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!uiState.value.isLoading && reached(uiState.value)) return uiState.value
            Thread.sleep(10)
        }
        throw AssertionError("not reached: ${uiState.value}")
    }

    @Test
    fun profileIsCreatedSelectedRenamedAndDeletedAcrossRestarts() {
        val first = start()
        first.await { true }
        // As Settings' "New" button saves it (ThresholdSaveHandler), without a capture or a calibration
        first.viewModelScope.launch { saveNewProfile("Profile 1", Quaternion.IDENTITY, null, null, first) }
        // Checking !isSaving waits for the save to finish, not only for the list to show the
        // profile.
        first.await { it.profiles.map { p -> p.name } == listOf("Profile 1") && !it.isSaving }
        first.selectProfile("Profile 1")
        first.await { it.activeProfileName == "Profile 1" }
        first.renameProfile("Rifle")
        first.await { it.activeProfileName == "Rifle" }

        val second = start()
        val restored = second.await { it.profiles.isNotEmpty() }
        assertEquals("Rifle", restored.activeProfileName)
        second.deleteProfile("Rifle")
        second.await { it.profiles.isEmpty() }

        val third = start()
        // With the active profile deleted, no id stays selected.
        assertNull(third.await { true }.activeProfileId)
        assertEquals(emptyList<Any>(), third.uiState.value.profiles)
    }
}
