/*
 * Dispatches on a fixed integer index to one of many small behaviours, all exposed through a
 * single Function1. The behaviours are Koin module bodies that register singles and factories,
 * bean-option blocks that add secondary types, reads from a SQLite connection into entity lists,
 * navigation lookups, Compose fade transitions, Ktor and kotlinx.serialization JSON setup, and
 * accessors for ClockSampleRecord fields. Callers build ModuleLambda(n) and cast it to the
 * function type that Koin, Ktor, Json or navigation expects. The instance keeps no state besides
 * index. Several branches build further ModuleLambda instances: 24 installs content negotiation
 * through 25, which builds Json through 26; 14 includes a module whose body is 17; 15 and 18
 * attach 16 and 22 as bean options.
 */
package app.di

import androidx.lifecycle.createSavedStateHandle

import app.analysis.ScoreCalculator
import app.export.ExportContext
import app.export.TrendAnalyzer
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import app.api.ApiClient
import app.training.CameraCapture
import app.export.ShareCardGenerator
import app.capture.RecordingController
import app.camera.session.SessionRecorder
import app.camera.session.VideoRecorder
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndexOrThrow
import app.definitions.AppModules
import app.di2.DefinitionFactory
import app.definitions.DefinitionLambda
import app.definitions.SharedModules
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import kotlinx.serialization.json.JsonBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import app.sensor2.SensorProfileStore
import app.providers.ProviderLambda
import app.recording.ColdStateResponder
import app.recording.SessionSyncService
import app.recording.ExtendedSyncBridge
import app.recording.PhoneConnector
import app.recording.RecordingStateBroadcaster
import app.recording.RemoteRecordingHandler
import app.recording.SyncBridge
import app.recording.SyncFlag
import app.recording.WatchSessionSyncHandler
import app.training2.MountingProfileDataSource
import app.training2.MountingProfileRepository
import app.training2.SessionRepositoryImpl
import app.navigation.SavedStateViewModel
import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.sensor.SensorViewModel
import kotlinx.serialization.json.Json
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.export.session.SessionDetailViewModel
import app.export.session.SessionListViewModel
import app.export.session.SessionReportViewModel
import app.export.session.TrendViewModel
import app.settings.PreferencesStore
import androidx.sqlite.SQLiteConnection
import app.export.VideoExporter

import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.motion.MotionDataSource
import com.galvotix.sensorkit.motion.RawAccelDataSource
import com.galvotix.sensorkit.profile.ClockSampleRecord
import com.galvotix.sensorkit.profile.QuirksDatabase
import com.galvotix.sensorkit.profile.SensorProfiler
import com.galvotix.xraykit.LogCollector
import com.galvotix.xraykit.XrayConfig
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.MountingProfileEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import com.galvotix.sensorkit.profile.ProfileReporter

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind

/**
 * Shared function object whose behaviour is selected by [index]: Koin module declarations,
 * Room queries, navigation lookups, transitions and JSON setup.
 */
@Suppress("UNCHECKED_CAST")
class ModuleLambda(val index: Int) : Function1<Any?, Any?> {

    /**
     * Reached through index 19. Each single yields one shared instance per Koin container, while
     * each factory yields a fresh instance per request. RecordingViewModel and TrendViewModel are
     * each declared twice, first through DefinitionFactory and then through DefinitionLambda, so
     * the order of these lines decides which definition Koin meets last for that type.
     */
    private fun registerSessionModule(p1: Any?): Any? {
        val module = p1 as Module
        // The definitions are only recorded here; Koin runs DefinitionLambda(14) when
        // ShareCardGenerator is first resolved from this module, not when the module is declared.
        module.single<ShareCardGenerator>(definition = DefinitionLambda(14) as Definition<ShareCardGenerator>)
        module.single<TrendAnalyzer>(definition = DefinitionLambda(15) as Definition<TrendAnalyzer>)
        module.single<ExportContext>(definition = DefinitionLambda(16) as Definition<ExportContext>)
        module.single<VideoExporter>(definition = DefinitionLambda(17) as Definition<VideoExporter>)
        module.single<ScoreCalculator>(definition = DefinitionLambda(18) as Definition<ScoreCalculator>)
        module.single<SessionRepositoryImpl>(definition = DefinitionLambda(19) as Definition<SessionRepositoryImpl>)
        // Passing null to onOptions applies no extra options, so this factory binds only its
        // primary type and adds no secondary types.
        module.factory<RecordingViewModel>(
            definition = DefinitionFactory(4) as Definition<RecordingViewModel>
        ).onOptions(null)
        module.factory<TrendViewModel>(
            definition = DefinitionFactory(5) as Definition<TrendViewModel>
        ).onOptions(null)
        module.factory<TrendViewModel>(definition = DefinitionLambda(20) as Definition<TrendViewModel>)
        module.factory<SessionReportViewModel>(definition = DefinitionLambda(21) as Definition<SessionReportViewModel>)
        module.factory<RecordingViewModel>(definition = DefinitionLambda(22) as Definition<RecordingViewModel>)
        return Unit
    }

    /**
     * Reached through index 23, this registers two singletons, the log collector and its config,
     * each built by its own DefinitionLambda when first requested.
     */
    private fun registerLogModule(p1: Any?): Any? {
        val module = p1 as Module
        module.single<LogCollector>(definition = DefinitionLambda(28) as Definition<LogCollector>)
        module.single<XrayConfig>(definition = DefinitionLambda(29) as Definition<XrayConfig>)
        return Unit
    }

    /**
     * Reached through index 25 when index 24 installs ContentNegotiation; p1 is the plugin's
     * config block, and the registered converter handles JSON bodies for the client.
     */
    private fun installJson(p1: Any?): Any? {
        val config = p1 as ContentNegotiationConfig
        // Json receives index 26 as its builder, so the settings from configureJson apply
        // to this converter.
        config.json(Json(builderAction = ModuleLambda(26) as JsonBuilder.() -> Unit))
        return Unit
    }

    /**
     * Reached through index 26 as the Json builder. With ignoreUnknownKeys, decoding {"a":1,"b":2}
     * into a class with only a skips b instead of throwing. With encodeDefaults, a property still
     * equal to its default value is written out rather than omitted.
     */
    private fun configureJson(p1: Any?): Any? {
        val settings = p1 as JsonBuilder
        settings.ignoreUnknownKeys = true
        settings.encodeDefaults = true
        return Unit
    }

    /**
     * Index 27 returns the record's elapsedRealtimeNs as a boxed value; an argument that is not a
     * ClockSampleRecord throws ClassCastException.
     */
    private fun evaluateClockBasis(p1: Any?): Any? {
        return (p1 as ClockSampleRecord).elapsedRealtimeNs
    }

    /**
     * Index 28 returns the same record's nanoTimeNs instead, so 27 and 28 differ only in which
     * clock field they read.
     */
    private fun resolveClockBasis(p1: Any?): Any? {
        return (p1 as ClockSampleRecord).nanoTimeNs
    }

    /**
     * Each index selects one fixed behaviour, and p1 is cast to the type that branch expects, so a
     * mismatched argument throws ClassCastException. Any index outside 0..28 falls through to the
     * else branch, which casts p1 to JsonBuilder.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        // For a NavGraph this returns the node whose id equals the graph's startDestinationId, or
        // null if findNode has no such node. Any destination that is not a graph returns null.
        0 -> {
            val destination = p1 as NavDestination
            if (destination is NavGraph) {
                val graphImpl = destination
                graphImpl.findNode(graphImpl.startDestinationId)
            } else {
                null
            }
        }
        // Reads every mounting profile, newest modifiedAt first, into a list. All column indices
        // are looked up once before stepping, and getColumnIndexOrThrow throws if a name is
        // absent, so a renamed column fails before any row is read.
        1 -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM mounting_profiles ORDER BY modifiedAt DESC")
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val baselineQxIndex = getColumnIndexOrThrow(statement, "baselineQx")
                val baselineQyIndex = getColumnIndexOrThrow(statement, "baselineQy")
                val baselineQzIndex = getColumnIndexOrThrow(statement, "baselineQz")
                val baselineQwIndex = getColumnIndexOrThrow(statement, "baselineQw")
                val thresholdMedianIndex = getColumnIndexOrThrow(statement, "capturedThresholdMedian")
                val thresholdP90Index = getColumnIndexOrThrow(statement, "capturedThresholdP90")
                val thresholdMinIndex = getColumnIndexOrThrow(statement, "capturedThresholdMin")
                val thresholdMaxIndex = getColumnIndexOrThrow(statement, "capturedThresholdMax")
                val thresholdSamplesIndex = getColumnIndexOrThrow(statement, "capturedThresholdSamples")
                val thresholdTimeIndex = getColumnIndexOrThrow(statement, "capturedThresholdTime")
                val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                val modifiedAtIndex = getColumnIndexOrThrow(statement, "modifiedAt")
                val notesIndex = getColumnIndexOrThrow(statement, "notes")
                val list = ArrayList<MountingProfileEntity>()
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val name = statement.getText(nameIndex)
                    // REAL columns come back as Double and are narrowed to Float, so for example
                    // 0.70710678 is stored as about 0.7071068.
                    val baselineQx = statement.getDouble(baselineQxIndex).toFloat()
                    val baselineQy = statement.getDouble(baselineQyIndex).toFloat()
                    val baselineQz = statement.getDouble(baselineQzIndex).toFloat()
                    val baselineQw = statement.getDouble(baselineQwIndex).toFloat()
                    // Each nullable column is tested with isNull before reading, because SQLite
                    // reports NULL as 0.0 from getDouble; without the check a missing threshold
                    // would become 0 rather than null.
                    val thresholdMedian: Float? =
                        if (statement.isNull(thresholdMedianIndex)) null
                        else statement.getDouble(thresholdMedianIndex).toFloat()
                    val thresholdP90: Float? =
                        if (statement.isNull(thresholdP90Index)) null
                        else statement.getDouble(thresholdP90Index).toFloat()
                    val thresholdMin: Float? =
                        if (statement.isNull(thresholdMinIndex)) null
                        else statement.getDouble(thresholdMinIndex).toFloat()
                    val thresholdMax: Float? =
                        if (statement.isNull(thresholdMaxIndex)) null
                        else statement.getDouble(thresholdMaxIndex).toFloat()
                    // The count is read as Long and narrowed with toInt, which keeps only the low
                    // 32 bits for values above Int.MAX_VALUE.
                    val thresholdSamples: Int? =
                        if (statement.isNull(thresholdSamplesIndex)) null
                        else statement.getLong(thresholdSamplesIndex).toInt()
                    val thresholdTime: Long? =
                        if (statement.isNull(thresholdTimeIndex)) null
                        else statement.getLong(thresholdTimeIndex)
                    // createdAt, modifiedAt, id and name are read without a null check, so they
                    // rely on those columns always holding a value.
                    val createdAt = statement.getLong(createdAtIndex)
                    val modifiedAt = statement.getLong(modifiedAtIndex)
                    val notes: String? = if (statement.isNull(notesIndex)) null else statement.getText(notesIndex)
                    list.add(
                        MountingProfileEntity(
                            id, name, baselineQx, baselineQy, baselineQz, baselineQw, thresholdMedian,
                            thresholdP90, thresholdMin, thresholdMax, thresholdSamples, thresholdTime, createdAt,
                            modifiedAt, notes
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }
        // Index 2 returns the number of training sessions. COUNT(*) yields one row even for an
        // empty table, giving 0; the else branch returns 0 if step() produces no row at all.
        2 -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare("SELECT COUNT(*) FROM training_sessions")
            try {
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
        // Returns at most 20 sessions, newest startTime first, and keeps only rows where all four
        // of steadinessScore, averageWobbleMoa, maxWobbleMoa and timeInThresholdPercent are
        // non-NULL.
        3 -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM training_sessions WHERE steadinessScore IS NOT NULL AND averageWobbleMoa IS NOT NULL AND maxWobbleMoa IS NOT NULL AND timeInThresholdPercent IS NOT NULL ORDER BY startTime DESC LIMIT ?")
            val limit = 20L
            try {
                // Parameter indices are 1-based. This binds the single ? to 20, and it must happen
                // before the first step() or the LIMIT has no value.
                statement.bindLong(1, limit)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                val videoPathIndex = getColumnIndexOrThrow(statement, "videoPath")
                val averageWobbleIndex = getColumnIndexOrThrow(statement, "averageWobbleMoa")
                val maxWobbleIndex = getColumnIndexOrThrow(statement, "maxWobbleMoa")
                val timeInThresholdIndex = getColumnIndexOrThrow(statement, "timeInThresholdPercent")
                val thresholdMoaIndex = getColumnIndexOrThrow(statement, "thresholdMoa")
                val notesIndex = getColumnIndexOrThrow(statement, "notes")
                val tagsIndex = getColumnIndexOrThrow(statement, "tags")
                val isTimedSessionIndex = getColumnIndexOrThrow(statement, "isTimedSession")
                val timerDurationIndex = getColumnIndexOrThrow(statement, "timerDurationSeconds")
                val timerPresetNameIndex = getColumnIndexOrThrow(statement, "timerPresetName")
                val timerCompletedIndex = getColumnIndexOrThrow(statement, "timerCompletedNaturally")
                val stressAverageIndex = getColumnIndexOrThrow(statement, "stressAverageWobbleMoa")
                val stressPeakIndex = getColumnIndexOrThrow(statement, "stressPeakWobbleMoa")
                val videoFpsIndex = getColumnIndexOrThrow(statement, "videoFps")
                val groupSessionIdIndex = getColumnIndexOrThrow(statement, "groupSessionId")
                val sourceDeviceIndex = getColumnIndexOrThrow(statement, "sourceDevice")
                val stabilityAlgorithmIndex = getColumnIndexOrThrow(statement, "stabilityAlgorithm")
                val appVersionIndex = getColumnIndexOrThrow(statement, "appVersion")
                val healthGreenIndex = getColumnIndexOrThrow(statement, "healthGreenPercent")
                val healthYellowIndex = getColumnIndexOrThrow(statement, "healthYellowPercent")
                val healthRedIndex = getColumnIndexOrThrow(statement, "healthRedPercent")
                val healthRedReasonsIndex = getColumnIndexOrThrow(statement, "healthRedReasons")
                val healthYellowReasonsIndex = getColumnIndexOrThrow(statement, "healthYellowReasons")
                val steadinessScoreIndex = getColumnIndexOrThrow(statement, "steadinessScore")
                val list = ArrayList<TrainingSessionEntity>()
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val startTime = statement.getLong(startTimeIndex)
                    val endTime: Long? = if (statement.isNull(endTimeIndex)) null else statement.getLong(endTimeIndex)
                    val videoPath: String? =
                        if (statement.isNull(videoPathIndex)) null else statement.getText(videoPathIndex)
                    // The WHERE clause already excludes NULL for these three metrics, so returned
                    // rows take the getDouble branch; the nullable reads still match the entity's
                    // Float? fields.
                    val averageWobble: Float? =
                        if (statement.isNull(averageWobbleIndex)) null
                        else statement.getDouble(averageWobbleIndex).toFloat()
                    val maxWobble: Float? =
                        if (statement.isNull(maxWobbleIndex)) null
                        else statement.getDouble(maxWobbleIndex).toFloat()
                    val timeInThreshold: Float? =
                        if (statement.isNull(timeInThresholdIndex)) null
                        else statement.getDouble(timeInThresholdIndex).toFloat()
                    // thresholdMoa has no isNull check, so a NULL here would be read as 0.0.
                    val thresholdMoa = statement.getDouble(thresholdMoaIndex).toFloat()
                    val notes: String? = if (statement.isNull(notesIndex)) null else statement.getText(notesIndex)
                    val tags: String? = if (statement.isNull(tagsIndex)) null else statement.getText(tagsIndex)
                    // Booleans are stored as integers: 0 gives false and any other value, for
                    // example 1, gives true.
                    val isTimedSession = statement.getLong(isTimedSessionIndex).toInt() != 0
                    val timerDuration: Int? =
                        if (statement.isNull(timerDurationIndex)) null
                        else statement.getLong(timerDurationIndex).toInt()
                    val timerPresetName: String? =
                        if (statement.isNull(timerPresetNameIndex)) null else statement.getText(timerPresetNameIndex)
                    val timerCompletedValue: Int? =
                        if (statement.isNull(timerCompletedIndex)) null
                        else statement.getLong(timerCompletedIndex).toInt()
                    // timerCompleted stays three-valued: NULL gives null, 0 gives false, and any
                    // other integer gives true.
                    val timerCompleted: Boolean? =
                        if (timerCompletedValue != null) timerCompletedValue != 0 else null
                    val stressAverage: Float? =
                        if (statement.isNull(stressAverageIndex)) null
                        else statement.getDouble(stressAverageIndex).toFloat()
                    val stressPeak: Float? =
                        if (statement.isNull(stressPeakIndex)) null
                        else statement.getDouble(stressPeakIndex).toFloat()
                    val videoFps: Float? =
                        if (statement.isNull(videoFpsIndex)) null
                        else statement.getDouble(videoFpsIndex).toFloat()
                    val groupSessionId: String? =
                        if (statement.isNull(groupSessionIdIndex)) null else statement.getText(groupSessionIdIndex)
                    val sourceDevice: String? =
                        if (statement.isNull(sourceDeviceIndex)) null else statement.getText(sourceDeviceIndex)
                    val stabilityAlgorithm: String? =
                        if (statement.isNull(stabilityAlgorithmIndex)) null
                        else statement.getText(stabilityAlgorithmIndex)
                    val appVersion: String? =
                        if (statement.isNull(appVersionIndex)) null else statement.getText(appVersionIndex)
                    val healthGreen: Float? =
                        if (statement.isNull(healthGreenIndex)) null
                        else statement.getDouble(healthGreenIndex).toFloat()
                    val healthYellow: Float? =
                        if (statement.isNull(healthYellowIndex)) null
                        else statement.getDouble(healthYellowIndex).toFloat()
                    val healthRed: Float? =
                        if (statement.isNull(healthRedIndex)) null
                        else statement.getDouble(healthRedIndex).toFloat()
                    val healthRedReasons: String? =
                        if (statement.isNull(healthRedReasonsIndex)) null
                        else statement.getText(healthRedReasonsIndex)
                    val healthYellowReasons: String? =
                        if (statement.isNull(healthYellowReasonsIndex)) null
                        else statement.getText(healthYellowReasonsIndex)
                    val steadinessScore: Float? =
                        if (statement.isNull(steadinessScoreIndex)) null
                        else statement.getDouble(steadinessScoreIndex).toFloat()
                    // The constructor arguments are positional and must follow the entity's
                    // parameter order. Swapping two adjacent Float arguments such as healthGreen
                    // and healthYellow would still compile but would store each value in the wrong
                    // field.
                    list.add(
                        TrainingSessionEntity(
                            id, startTime, endTime, videoPath, averageWobble, maxWobble, timeInThreshold,
                            thresholdMoa, notes, tags, isTimedSession, timerDuration, timerPresetName,
                            timerCompleted, stressAverage, stressPeak, videoFps, groupSessionId, sourceDevice,
                            stabilityAlgorithm, appVersion, healthGreen, healthYellow, healthRed, healthRedReasons,
                            healthYellowReasons, steadinessScore
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }
        // Builds a SavedStateViewModel whose SavedStateHandle comes from the extras.
        // createSavedStateHandle throws if the extras lack the saved-state registry owner or the
        // view-model store owner.
        4 -> {
            val extras = p1 as CreationExtras
            SavedStateViewModel(extras.createSavedStateHandle())
        }
        // Index 5 ignores p1 and returns a 700 ms fade-in; index 7 returns a fade-out of the same
        // length, so both directions of a transition take equal time.
        5 -> fadeIn(tween(700))
        // Casts the transition's target state to a NavBackStackEntry and its destination to
        // ComposeNavigator.Destination, so a dialog or other destination type throws
        // ClassCastException here. It then walks the hierarchy and returns null in every case.
        6 -> {
            val destination = ((p1 as AnimatedContentTransitionScope<*>).targetState as NavBackStackEntry).destination
            val composeDestination = destination as ComposeNavigator.Destination
            @Suppress("UNUSED_VARIABLE")
            val constant = NavDestination.Companion
            // hierarchy yields the destination itself first, then each enclosing graph up to the
            // root.
            for (item in composeDestination.hierarchy) {
                val node = item as NavDestination
                if (node is ComposeNavigator.Destination) {
                    node.javaClass
                    continue
                }
                if (node is DialogNavigator.Destination) {
                    node.javaClass
                }
            }
            null
        }
        7 -> fadeOut(tween(700))
        // Returns the entry's arguments Bundle, which is null when the entry has no arguments.
        8 -> (p1 as NavBackStackEntry).arguments
        // Applies the same two settings as configureJson inline, without going through a helper.
        9 -> {
            val settings = p1 as JsonBuilder
            settings.ignoreUnknownKeys = true
            settings.encodeDefaults = true
            Unit
        }
        // Builds a SavedStateViewModel exactly as index 4 does, with the same requirements on the
        // extras.
        10 -> {
            val extras = p1 as CreationExtras
            SavedStateViewModel(extras.createSavedStateHandle())
        }
        // Returns the destination's integer id, boxed as Any?.
        11 -> (p1 as NavDestination).id
        // Returns the parent graph only when this destination is that graph's start destination.
        // For a graph with start id 5, destination 5 gives the graph, destination 6 gives null,
        // and a root with no parent gives null.
        12 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent
            if (parent != null && parent.startDestinationId == destination.id) parent else null
        }
        // Applies the same start-destination test as index 12 to the given destination.
        13 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent
            if (parent != null && parent.startDestinationId == destination.id) parent else null
        }
        // org.koin.dsl.module creates a new Module and runs index 17 on it as the body. That
        // module is included next to the platform module rather than being declared directly here.
        14 -> {
            val module = p1 as Module
            module.includes(
                AppModules.platform,
                org.koin.dsl.module(moduleDeclaration = ModuleLambda(17) as ModuleDeclaration)
            )
            Unit
        }
        // Registers the preferences store, then registers the mounting-profile repository with
        // index 16 as its options block, so the repository also resolves as a data source.
        15 -> {
            val module = p1 as Module
            module.single<PreferencesStore>(definition = ProviderLambda(22) as Definition<PreferencesStore>)
            // The options object is created before the definition, and onOptions applies it to the
            // BeanDefinition that the single call returns.
            val options = ModuleLambda(16)
            module.single<MountingProfileRepository>(
                definition = DefinitionFactory(0) as Definition<MountingProfileRepository>
            ).onOptions(options as BeanDefinition<MountingProfileRepository>.() -> Unit)
            Unit
        }
        16 -> {
            val definition = p1 as BeanDefinition<*>
            // The + operator builds a new list that is then reassigned. The same
            // MountingProfileRepository singleton can then also be resolved as MountingProfileDataSource.
            definition.secondaryTypes = definition.secondaryTypes + MountingProfileDataSource::class
            Unit
        }
        // Declares the platform singletons: camera, sensor access, the two databases, recorders,
        // and the sync types on the companion-device side.
        17 -> {
            val module = p1 as Module
            module.single<CameraCapture>(definition = ProviderLambda(29) as Definition<CameraCapture>)
            module.single<SensorKit>(definition = DefinitionLambda(5) as Definition<SensorKit>)
            module.single<MotionDataSource>(definition = DefinitionLambda(6) as Definition<MotionDataSource>)
            module.single<RawAccelDataSource>(definition = DefinitionLambda(7) as Definition<RawAccelDataSource>)
            module.single<QuirksDatabase>(definition = ProviderLambda(23) as Definition<QuirksDatabase>)
            module.single<AppDatabase>(definition = ProviderLambda(24) as Definition<AppDatabase>)
            module.single<MountingProfileRepository>(
                definition = ProviderLambda(25) as Definition<MountingProfileRepository>
            )
            module.single<VideoRecorder>(definition = ProviderLambda(26) as Definition<VideoRecorder>)
            module.single<SessionRecorder>(definition = ProviderLambda(27) as Definition<SessionRecorder>)
            // The named qualifier means only a request for () -> Any? with the same
            // "videosDirectory" name resolves this function; an unqualified request does not match
            // it.
            module.single<() -> Any?>(
                named("videosDirectory"),
                definition = ProviderLambda(28) as Definition<() -> Any?>
            )
            // One PhoneConnector instance serves requests for PhoneConnector, ExtendedSyncBridge and
            // SyncBridge. The bindings share a single object rather than creating
            // three.
            module.single<PhoneConnector>(
                definition = DefinitionLambda(0) as Definition<PhoneConnector>
            ) bind ExtendedSyncBridge::class bind SyncBridge::class
            // The remaining sync handlers are separate singletons with no extra bound types.
            module.single<RemoteRecordingHandler>(
                definition = DefinitionLambda(1) as Definition<RemoteRecordingHandler>
            )
            module.single<WatchSessionSyncHandler>(
                definition = DefinitionLambda(2) as Definition<WatchSessionSyncHandler>
            )
            module.single<ColdStateResponder>(definition = DefinitionLambda(3) as Definition<ColdStateResponder>)
            module.single<SessionSyncService>(definition = DefinitionLambda(4) as Definition<SessionSyncService>)
            Unit
        }
        // The two view models are factories with no options, so each request gets a new instance.
        // PreferencesSettings is a single that takes index 22 as its options.
        18 -> {
            val module = p1 as Module
            module.factory<SensorViewModel>(
                definition = DefinitionFactory(2) as Definition<SensorViewModel>
            ).onOptions(null)
            module.factory<MountingProfileViewModel>(
                definition = DefinitionFactory(3) as Definition<MountingProfileViewModel>
            ).onOptions(null)
            // The options object is created first and then passed to onOptions, which applies it
            // to the PreferencesSettings definition.
            val options = ModuleLambda(22)
            module.single<PreferencesSettings>(
                definition = DefinitionFactory(1) as Definition<PreferencesSettings>
            ).onOptions(options as BeanDefinition<PreferencesSettings>.() -> Unit)
            module.single<ConsentManager>(definition = DefinitionLambda(25) as Definition<ConsentManager>)
            module.single<SensorProfiler>(definition = DefinitionLambda(26) as Definition<SensorProfiler>)
            module.single<SensorProfileStore>(definition = DefinitionLambda(27) as Definition<SensorProfileStore>)
            module.single<ConfigHolder>(definition = DefinitionLambda(8) as Definition<ConfigHolder>)
            module.single<ApiClient>(definition = DefinitionLambda(9) as Definition<ApiClient>)
            module.single<ProfileReporter>(definition = DefinitionLambda(10) as Definition<ProfileReporter>)
            module.single<QuirksUpdater>(definition = DefinitionLambda(11) as Definition<QuirksUpdater>)
            module.single<RecordingController>(
                definition = DefinitionLambda(12) as Definition<RecordingController>
            )
            // ShareCardGenerator is a factory, so each injection gets a new session and does not share
            // state with earlier ones.
            module.factory<ShareCardGenerator>(definition = DefinitionLambda(13) as Definition<ShareCardGenerator>)
            Unit
        }
        19 -> registerSessionModule(p1)
        // Registers SyncFlag and another ExtendedSyncBridge single built by DefinitionLambda(24),
        // separate from the PhoneConnector binding in index 17.
        20 -> {
            val module = p1 as Module
            module.single<SyncFlag>(definition = DefinitionLambda(23) as Definition<SyncFlag>)
            module.single<ExtendedSyncBridge>(definition = DefinitionLambda(24) as Definition<ExtendedSyncBridge>)
            Unit
        }
        // Builds the root module from the core, shared, features and screens modules in that
        // order; this module declares no definitions of its own.
        21 -> {
            val module = p1 as Module
            val sharedModule = SharedModules.module
            val screensModule = AppModules.screens
            module.includes(AppModules.core, sharedModule, AppModules.features, screensModule)
            Unit
        }
        22 -> {
            val definition = p1 as BeanDefinition<*>
            // This adds MountingContract as a secondary type, so requests for that type
            // receive the single PreferencesSettings instance.
            definition.secondaryTypes = definition.secondaryTypes + MountingContract::class
            Unit
        }
        23 -> registerLogModule(p1)
        // p1 is the Ktor client config block. Installing ContentNegotiation with index 25 sets up
        // JSON for this client, and index 25 in turn builds Json with the settings of index 26.
        24 -> {
            val config = p1 as HttpClientConfig<*>
            config.install(ContentNegotiation, ModuleLambda(25) as ContentNegotiationConfig.() -> Unit)
            Unit
        }
        // Indices 25 through 28 delegate to private helpers, each of which casts p1 to its own
        // expected type.
        25 -> installJson(p1)
        26 -> configureJson(p1)
        27 -> evaluateClockBasis(p1)
        28 -> resolveClockBasis(p1)
        else -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
    }
}
