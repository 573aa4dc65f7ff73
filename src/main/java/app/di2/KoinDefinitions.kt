/*
 * Declares four Koin modules that wire the app's object graph: report submission in coreModule,
 * sensors, detectors and the session recorder in sensorModule, screen view models in
 * viewModelModule, and sync and profiling services in storageModule. Most bindings are singles,
 * built once on first lookup and then shared, while ShareCardGenerator is a factory and the view
 * models come from the viewModel DSL. Definitions resolve each other by type across modules. For
 * example, SensorProfiler in storageModule reaches LincProfileReporter from sensorModule, which in
 * turn needs ConsentManager back in storageModule. All four modules must therefore be loaded into
 * the same Koin instance before any of these are first requested.
 */
package app.di2

import kotlinx.coroutines.runBlocking
import app.api.ApiClient
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import app.config.appVersion
import app.motion.CadenceDetector
import app.motion.MutableStressMoaResult
import app.motion.TurnDetector
import app.export.ExportContext
import app.capture.RecordingController
import app.export.ShareCardGenerator
import app.export.VideoExporter
import app.export.session.SessionDetailViewModel
import app.export.session.SessionListViewModel
import app.export.session.SessionReportViewModel
import auth.FirebaseAuthClient
import app.training.MountingProfile
import com.galvotix.sensorkit.analysis.ImpulseDetector
import app.shot.ShotDetector
import app.recording.SessionSyncService
import app.recording.SyncFlag
import app.sensor.MountingContract
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import app.sensor2.SensorProfileStore
import app.timer.MatchTimer
import app.training.CameraCapture
import app.training2.MountingProfileDataSource
import app.training2.SessionRepositoryImpl
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.ProfilingConfig
import com.galvotix.sensorkit.profile.QuirksDatabase
import com.galvotix.sensorkit.profile.SensorProfiler
import com.galvotix.xraykit.DefaultFileIO
import com.galvotix.xraykit.FirebaseStoragePayloadSubmitter
import com.galvotix.xraykit.FirestoreSubmitter
import com.galvotix.xraykit.JsonFileOfflineReportQueue
import com.galvotix.xraykit.LogCollector
import com.galvotix.xraykit.OfflineReportQueue
import com.galvotix.xraykit.ReportCategory
import com.galvotix.xraykit.ReportPipeline
import com.galvotix.xraykit.ReportType
import com.galvotix.xraykit.ScreenshotCapturer
import com.galvotix.xraykit.SlackWebhookSubmitter
import com.galvotix.xraykit.XrayConfig
import com.galvotix.xraykit.XrayKitTrigger
import com.dralavel.app.network.LincProfileReporter
import com.galvotix.sensorkit.profile.ProfileReporter
import io.ktor.client.HttpClient
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coreModule: Module = module {
    single { LogCollector() }
    // Queued reports are kept under a "xraykit-queue" path inside the app's internal files
    // directory, which persists across app restarts.
    single<OfflineReportQueue> { JsonFileOfflineReportQueue(DefaultFileIO(), File(androidContext().filesDir, "xraykit-queue").path) }
    single {
        // Both named strings are required: Koin's get throws when no definition with that
        // qualifier exists, unlike the getOrNull lookup below.
        val firebaseApiKey = get<String>(named("firebaseApiKey"))
        val slackWebhookUrl = get<String>(named("slackWebhookUrl"))
        // Optional: when no "distributionChannel" string is defined, null is passed as
        // distributionChannel.
        val distributionChannel = getOrNull<String>(named("distributionChannel"))
        val httpClient = get<HttpClient>()
        val logCollector = get<LogCollector>()
        // The Firebase and Slack submitters all share the one HttpClient taken from the container.
        val authClient = FirebaseAuthClient(httpClient = httpClient, apiKey = firebaseApiKey)
        // One ID-token source shared by both Firebase submitters
        val idTokenProvider = suspend { authClient.fetchIdToken() }
        val firestoreSubmitter = FirestoreSubmitter(
            httpClient = httpClient,
            projectId = "YOUR_FIREBASE_PROJECT_ID",
            authToken = idTokenProvider,
        )
        val storageSubmitter = FirebaseStoragePayloadSubmitter(
            httpClient = httpClient,
            bucket = "YOUR_FIREBASE_PROJECT_ID.firebasestorage.app",
            pathPrefix = "reports",
            authToken = idTokenProvider,
        )
        val slackSubmitter = SlackWebhookSubmitter(httpClient = httpClient, webhookUrl = slackWebhookUrl)
        // The pipeline receives the submitters in the order storage, Firestore, Slack. The
        // screenshot lambda defers capture until the library calls it, not when this config is
        // built. The six categories break down as four BUG, one FEEDBACK and one FEATURE.
        XrayConfig(
            submitter = ReportPipeline(storageSubmitter, firestoreSubmitter, slackSubmitter),
            appId = "com.dralavel.app",
            logCollector = logCollector,
            screenshotCapturer = { ScreenshotCapturer.capture() },
            reportCategories = listOf(
                ReportCategory(id = "crash", label = "Crash", reportType = ReportType.BUG),
                ReportCategory(id = "sensor", label = "Sensor Accuracy", reportType = ReportType.BUG),
                ReportCategory(id = "shot_detection", label = "Shot Detection", reportType = ReportType.BUG),
                ReportCategory(id = "performance", label = "Performance", reportType = ReportType.BUG),
                ReportCategory(id = "general", label = "General Feedback", reportType = ReportType.FEEDBACK),
                ReportCategory(id = "feature", label = "Feature Request", reportType = ReportType.FEATURE),
            ),
            trigger = XrayKitTrigger.Shake(),
            offlineQueue = get<OfflineReportQueue>(),
            distributionChannel = distributionChannel,
        )
    }
}

val sensorModule: Module = module {
    // SensorKit is the one source for the three bindings below; each property is read once, on
    // first lookup, and that value is reused afterwards.
    single<SensorKit> { SensorKit(context = (androidContext())) }
    single { get<SensorKit>().motionDataSource }
    single { get<SensorKit>().rawAccelDataSource }
    single { get<SensorKit>().quirksDatabase }
    // ConfigHolder, QuirksUpdater, SensorProfileStore and ConsentManager all take the
    // CameraCapture binding as their settings argument.
    single { ConfigHolder(settings = (get<CameraCapture>())) }
    single { ApiClient() }
    single<ProfileReporter> {
        LincProfileReporter(
            api = (get<ApiClient>()),
            consentStore = (get<ConsentManager>()),
            reportTag = appVersion,
        )
    }
    single {
        QuirksUpdater(
            api = (get<ApiClient>()),
            quirksDb = (get<QuirksDatabase>()),
            settings = (get<CameraCapture>()),
        )
    }
    single { RecordingController() }
    // Because this is a factory, every lookup builds a new ShareCardGenerator, so each
    // SessionReportViewModel gets its own.
    factory { ShareCardGenerator() }
    // The ImpulseDetector is created inside this definition, so only this ShotDetector single
    // holds it.
    single { ShotDetector(ImpulseDetector()) }
    single { CadenceDetector() }
    single { TurnDetector() }
    single { MatchTimer() }
    single { MutableStressMoaResult() }
    single {
        // Settings are resolved once, when the recorder is built, and captured by the providers
        // below, so they keep reading that same MountingContract instance.
        val settings = get<MountingContract>()
        // fpsProvider and clockProvider wrap the same settings object and differ only in the
        // integer passed to SettingsAccessor. The detectors, timer and stats holder are the
        // singles defined above, so any other lookup of them returns the instances this recorder
        // uses.
        SessionRecorder(
            sessionRepository = (get<SessionRepositoryImpl>()),
            sensorKit = (get<SensorKit>()),
            videoRecorder = (get<VideoRecorder>()),
            videosDirectory = (get(named("videosDirectory"))),
            shotDetector = (get<ShotDetector>()),
            breathingDetector = (get<CadenceDetector>()),
            driftDetector = (get<TurnDetector>()),
            matchTimer = (get<MatchTimer>()),
            stressMoaStats = (get<MutableStressMoaResult>()),
            fpsProvider = SettingsAccessor(settings, 0),
            clockProvider = SettingsAccessor(settings, 1),
            // Loads the active mounting profile's quaternion, or null when none is selected
            orientationProvider = {
                val profiles = get<MountingProfileDataSource>()
                val profileId = settings.getStoredValue("active_profile_id")
                if (profileId == null) {
                    // Returned when no active profile id is stored, leaving the recorder without a
                    // mounting orientation.
                    null
                } else {
                    // MountingProfileDataSource is looked up on every call, and runBlocking blocks
                    // whichever thread invokes orientationProvider until getById returns. An
                    // unknown id yields null, the same as having no id.
                    runBlocking { profiles.getById(profileId) }?.let { MountingProfile.fromEntity(it).quaternion }
                }
            },
        )
    }
}

val viewModelModule: Module = module {
    // The list view model needs no arguments, unlike the two below, which take the session id as a
    // Koin parameter.
    viewModel {
        SessionListViewModel(
            sessionRepository = (get<SessionRepositoryImpl>()),
            syncService = (get<SessionSyncService>()),
            settings = (get<MountingContract>()),
        )
    }
    // Callers must pass the session id as the first parameter, for example parametersOf(id); Koin
    // casts it to String and fails when it is absent. The ExportContext single serves as fileSaver
    // here.
    viewModel { (sessionId: String) ->
        SessionReportViewModel(
            sessionId = sessionId,
            sessionRepository = (get<SessionRepositoryImpl>()),
            settings = (get<MountingContract>()),
            fileSaver = (get<ExportContext>()),
            shareCardRenderer = (get<ShareCardGenerator>()),
        )
    }
    // Same session id contract as above. The same ExportContext instance is used here as clock,
    // and the VideoExporter binding fills videoPlayer.
    viewModel { (sessionId: String) ->
        SessionDetailViewModel(
            sessionId = sessionId,
            sessionRepository = (get<SessionRepositoryImpl>()),
            settingsDataSource = (get<MountingContract>()),
            clock = (get<ExportContext>()),
            videoPlayer = (get<VideoExporter>()),
        )
    }
}

val storageModule: Module = module {
    // Shares the same SessionRepositoryImpl and MountingContract bindings as SessionListViewModel.
    single { SessionSyncService(settings = (get<MountingContract>()), sessionRepository = (get<SessionRepositoryImpl>())) }
    // One shared instance: syncModule hands it as authority to both RecordingStateBroadcaster and
    // ColdStateResponder.
    single { SyncFlag() }
    single { SensorProfileStore(settings = (get<CameraCapture>())) }
    single {
        val profileStore = get<SensorProfileStore>()
        // The reporter is the ProfileReporter single, which is LincProfileReporter, so building
        // the profiler also pulls in ApiClient and ConsentManager.
        SensorProfiler(
            ProfilingConfig(
                reporter = (get<ProfileReporter>()),
                store = profileStore,
            )
        )
    }
    // Although defined here, ConsentManager is first needed by LincProfileReporter in
    // sensorModule. Koin resolves it at that lookup, so the order in which the modules are listed
    // does not matter, as long as both are loaded.
    single { ConsentManager(settings = (get<CameraCapture>())) }
}
