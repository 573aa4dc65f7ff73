/*
 * Constructs repositories, settings and view models for Koin definitions. Each instance carries a
 * fixed index, and invoke switches on it, resolving every constructor dependency from the given
 * scope. The ParametersHolder is never read, so callers cannot pass runtime parameters.
 */
package app.di2

import app.training.CameraCapture
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import app.export.TrendAnalyzer
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.export.session.TrendViewModel
import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.sensor.SensorViewModel
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import app.training2.MountingProfileDataSource
import app.training2.MountingProfileRepository
import app.training2.SessionRepositoryImpl
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.SensorProfiler
import com.dralavel.app.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions; [index] selects which object is created from the scope. */
class DefinitionFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * A new object is built on each call. If any requested type has no binding in the scope,
     * scope.get throws and nothing is constructed.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (index) {
            // Indexes 0 and 1 each need a single binding: AppDatabase for the repository, and
            // CameraCapture passed positionally to PreferencesSettings.
            0 -> MountingProfileRepository(database = scope.get<AppDatabase>())
            1 -> PreferencesSettings(scope.get<CameraCapture>())
            2 -> SensorViewModel(
                settings = scope.get<MountingContract>(),
                sensorKit = scope.get<SensorKit>(),
                quirksUpdater = scope.get<QuirksUpdater>(),
                consentStore = scope.get<ConsentManager>(),
                ageGateStore = scope.get<ConfigHolder>(),
                sensorProfiler = scope.get<SensorProfiler>(),
            )
            // The settings parameter receives the MountingContract binding, the same one
            // that SensorViewModel gets.
            3 -> MountingProfileViewModel(
                repository = scope.get<MountingProfileDataSource>(),
                settings = scope.get<MountingContract>(),
            )
            // Index 4 needs SessionRecorder and VideoRecorder. Index 5 and every other value,
            // negatives included, reach the else branch and create a TrendViewModel.
            4 -> RecordingViewModel(
                sessionRecorder = scope.get<SessionRecorder>(),
                videoRecorder = scope.get<VideoRecorder>(),
            )
            else -> TrendViewModel(
                sessionRepository = scope.get<SessionRepositoryImpl>(),
                trendAnalyzer = scope.get<TrendAnalyzer>(),
            )
        }
    }
}
