/*
 * Koin definition function: each module passes an index, and every time Koin invokes the function
 * it builds or fetches the object that index names. Dependencies are resolved from the scope at
 * that moment, so each one must be declared in a loaded module. Some indexes return an object that
 * another binding provides rather than build a new one. Only index 21 reads call parameters. Any
 * index not covered throws.
 */
package app.definitions

import app.api.ApiClient
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import app.capture.RecordingController
import app.analysis.ScoreCalculator
import app.config.appVersion
import app.export.ExportContext
import app.export.ShareCardGenerator
import app.export.TrendAnalyzer
import app.export.VideoExporter
import app.export.session.RecordingViewModel
import app.export.session.SessionReportViewModel
import app.export.session.TrendViewModel
import app.recorder.SessionRecorderState
import app.recording.ColdStateResponder
import app.recording.PhoneConnector
import app.recording.RemoteRecordingHandler
import app.recording.SessionSyncService
import app.recording.SyncFlag
import app.recording.WatchSessionSyncHandler
import app.recording.WearOSPhoneConnector
import app.sensor.MountingContract
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import app.sensor2.SensorProfileStore
import app.training.CameraCapture
import app.training2.SessionRepositoryImpl
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.network.LincProfileReporter
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.ProfileReporter
import com.galvotix.sensorkit.profile.ProfilingConfig
import com.galvotix.sensorkit.profile.SensorProfiler
import com.galvotix.xraykit.LogCollector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of app.di.ModuleLambda's modules; [index] selects which object is created,
 * every dependency resolved from the scope when the object is created.
 */
class DefinitionLambda(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call runs this when again, so it creates a fresh object unless the module declares the
     * definition as a single.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        // The one WearOSPhoneConnector of syncModule, so the connector is never built twice.
        0 -> scope.get<WearOSPhoneConnector>()
        // Each RemoteRecordingHandler gets its own SessionRecorderState wrapped around the
        // SessionRecorder that the scope resolves.
        1 -> RemoteRecordingHandler(
            recorderHolder = SessionRecorderState(scope.get<SessionRecorder>()),
            phoneConnector = scope.get<PhoneConnector>(),
        )
        2 -> WatchSessionSyncHandler(
            sessionRepository = scope.get<SessionRepositoryImpl>(),
            acknowledger = scope.get<PhoneConnector>(),
        )
        // The delivery function is bound to the connector instance resolved at creation time.
        3 -> ColdStateResponder(
            authority = scope.get<SyncFlag>(),
            deliver = scope.get<WearOSPhoneConnector>()::sendColdStateAnswer,
        )
        4 -> SessionSyncService(
            settings = scope.get<MountingContract>(),
            sessionRepository = scope.get<SessionRepositoryImpl>(),
        )
        // Needs the Android context registered with Koin; androidContext() throws when none was
        // given.
        5 -> SensorKit(context = scope.androidContext())
        // This and the next index take their data sources from the SensorKit the scope resolves,
        // rather than building new ones.
        6 -> scope.get<SensorKit>().motionDataSource
        7 -> scope.get<SensorKit>().rawAccelDataSource
        8 -> ConfigHolder(settings = scope.get<CameraCapture>())
        // Created with the default argument, so the base URL is the dralavel.api.baseUrl system
        // property if set when this runs, else DEFAULT_BASE_URL.
        9 -> ApiClient()
        10 -> LincProfileReporter(
            api = scope.get<ApiClient>(),
            consentStore = scope.get<ConsentManager>(),
            reportTag = appVersion,
        )
        11 -> QuirksUpdater(
            api = scope.get<ApiClient>(),
            quirksDb = scope.get(),
            settings = scope.get<CameraCapture>(),
        )
        // RecordingController, ScoreCalculator and the other member-less classes here take no
        // dependencies.
        12 -> RecordingController()
        // Both indexes build the same kind of object, so two bindings each get a separate
        // ShareCardGenerator.
        13, 14 -> ShareCardGenerator()
        15 -> TrendAnalyzer()
        16 -> ExportContext(scope.androidContext())
        17 -> VideoExporter(scope.androidContext())
        18 -> ScoreCalculator()
        // The repository is given the AppDatabase that the scope resolves; the view models of
        // indexes 20 and 21 resolve SessionRepositoryImpl in turn.
        19 -> SessionRepositoryImpl(scope.get<AppDatabase>())
        20 -> TrendViewModel(
            sessionRepository = scope.get<SessionRepositoryImpl>(),
            trendAnalyzer = scope.get<TrendAnalyzer>(),
        )
        // The caller passes the session id as the first parameter.
        21 -> SessionReportViewModel(
            sessionId = holder.get<String>(0),
            sessionRepository = scope.get<SessionRepositoryImpl>(),
            settings = scope.get<MountingContract>(),
            fileSaver = scope.get<ExportContext>(),
            shareCardRenderer = scope.get<ShareCardGenerator>(),
        )
        // Pairs the session recorder with the video recorder that the scope resolves.
        22 -> RecordingViewModel(
            sessionRecorder = scope.get<SessionRecorder>(),
            videoRecorder = scope.get<VideoRecorder>(),
        )
        23 -> SyncFlag()
        // The connector bound as PhoneConnector, so every bridge is the same object.
        24 -> scope.get<PhoneConnector>()
        25 -> ConsentManager(settings = scope.get<CameraCapture>())
        // The profiler is built around a ProfilingConfig made of the ProfileReporter binding and
        // the SensorProfileStore of index 27.
        26 -> SensorProfiler(
            ProfilingConfig(
                reporter = scope.get<ProfileReporter>(),
                store = scope.get<SensorProfileStore>(),
            )
        )
        27 -> SensorProfileStore(settings = scope.get<CameraCapture>())
        28 -> LogCollector()
        // Index 29 (XrayConfig of ModuleLambda(23)) is never loaded: AppModules.core is coreModule,
        // which builds XrayConfig.
        else -> throw IllegalArgumentException("No definition for index $index")
    }
}
