/*
 * Builds one dependency per [index] each time Koin resolves a definition made with this object.
 * The index is fixed at construction, so the same class can back several definitions, and each
 * call picks one case of the when. Most cases resolve their own dependencies from the passed
 * scope, so those definitions must also be registered in the same Koin graph. The parameters
 * holder is never read.
 */
package app.providers

import kotlinx.coroutines.runBlocking
import android.content.Context
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import app.di2.SettingsAccessor
import app.di2.VideoDirectoryProvider
import app.sensor.MountingContract
import app.settings.PreferencesStore
import app.training.CameraCapture
import app.training.MountingProfile
import app.training2.MountingProfileDataSource
import app.training2.MountingProfileRepository
import com.dralavel.app.data.db.AppDatabase
import com.galvotix.sensorkit.SensorKit
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platform-side singletons (storage, camera, recorder); [index] selects
 * which object is created from the scope.
 */
class ProviderLambda(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * A new object is built on every call. Any index not matched below falls through to the camera
     * capture case rather than failing.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        22 -> PreferencesStore()
        // The quirks database of the one SensorKit.
        23 -> scope.get<SensorKit>().quirksDatabase
        // Needs the Android context registered with Koin (androidContext); the call fails when
        // none was set.
        24 -> AppDatabase.Companion.build(scope.androidContext())
        // Resolves the AppDatabase from the scope, so an AppDatabase definition has to exist
        // alongside this one.
        25 -> MountingProfileRepository(database = scope.get<AppDatabase>())
        26 -> VideoRecorder(scope.androidContext())
        27 -> {
            // Resolved once here and shared by both settings accessors and the orientation lambda
            // below.
            val settings = scope.get<MountingContract>()
            // Most arguments are resolved by type, and videosDirectory by its qualifier. The
            // orientation lambda uses runBlocking for the profile lookup, so it blocks the calling
            // thread until getById returns.
            SessionRecorder(
                sessionRepository = scope.get(),
                sensorKit = scope.get<SensorKit>(),
                videoRecorder = scope.get<VideoRecorder>(),
                videosDirectory = scope.get(named("videosDirectory")),
                shotDetector = scope.get(),
                breathingDetector = scope.get(),
                driftDetector = scope.get(),
                matchTimer = scope.get(),
                stressMoaStats = scope.get(),
                fpsProvider = SettingsAccessor(settings, 0),
                clockProvider = SettingsAccessor(settings, 1),
                // The active mounting profile's quaternion, or null when none is selected or found
                orientationProvider = {
                    settings.getStoredValue("active_profile_id")
                        ?.let { runBlocking { scope.get<MountingProfileDataSource>().getById(it) } }
                        ?.let { MountingProfile.fromEntity(it).quaternion }
                },
            )
        }
        // The provider of the "videos" directory path, created on first call.
        28 -> VideoDirectoryProvider(scope, 0)
        else -> CameraCapture(scope.androidContext().getSharedPreferences("settings", Context.MODE_PRIVATE))
    }
}
