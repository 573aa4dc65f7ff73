package com.galvotix.sensorkit

import com.galvotix.sensorkit.analysis.StabilityAlgorithmConfig
import com.galvotix.sensorkit.analysis.StabilityAnalyzer
import com.galvotix.sensorkit.analysis.StabilityMode
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.FusionHealthMonitor
import com.galvotix.sensorkit.motion.MotionDataSource
import com.galvotix.sensorkit.motion.QuirksAwareMotionSource
import com.galvotix.sensorkit.motion.RawAccelDataSource
import com.galvotix.sensorkit.motion.SensorFusionValidator
import com.galvotix.sensorkit.motion.SensorHealthInfo
import com.galvotix.sensorkit.motion.SensorHealthMonitor
import com.galvotix.sensorkit.profile.DeviceFingerprint
import com.galvotix.sensorkit.profile.DeviceTier
import com.galvotix.sensorkit.profile.QuirksDatabase
import com.galvotix.sensorkit.profile.QuirksFlags
import com.galvotix.sensorkit.session.SessionAnalyzer
import com.galvotix.sensorkit.session.SessionStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Loads the bundled quirks database and wraps [motionSource] in a
 * [QuirksAwareMotionSource] when the current device has matching quirks.
 */
internal fun applyQuirks(motionSource: MotionDataSource, deviceInfo: DeviceInfo): QuirksResult {
    // A fresh database is built and parsed on every call; nothing is cached between SensorKit
    // instances.
    val quirksDatabase = QuirksDatabase()
    // Each entry matches on a single key, either hardware or platform, and sets quirk flags such
    // as fusionBroken or pitchSign.
    quirksDatabase.load("[\n  {\n    \"match\": { \"hardware\": \"mt6769t\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G85 \u2014 sensor fusion HAL returns all zeros\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6769v\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G80 \u2014 same broken fusion as G85\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6768\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G85 variant \u2014 broken fusion reported\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6781\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G96 \u2014 broken fusion reported on some devices\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt8786\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G99 \u2014 Lenovo Tab M11 (TB330FU) confirmed broken fusion\"\n  },\n  {\n    \"match\": { \"platform\": \"ios\" },\n    \"quirks\": { \"pitchSign\": -1.0 },\n    \"description\": \"iOS CMAttitude.pitch is positive-up; negate to match Android convention (positive = top tilts away)\"\n  }\n]")
    // A null result means no entry matched this device's fingerprint.
    val quirks: QuirksFlags? = quirksDatabase.lookup(DeviceFingerprint.from(deviceInfo))
    // The source is wrapped only when quirks matched, so unaffected devices get the original
    // source with no extra layer.
    val source = if (quirks != null) QuirksAwareMotionSource(motionSource, quirks) else motionSource
    // The database is returned even when nothing matched.
    return QuirksResult(source, quirksDatabase)
}

/**
 * Central coordinator for sensor fusion, stability analysis, and device profiling.
 *
 * ### Modes
 *
 * - **Bundled mode:** Call [start]/[stop] for full lifecycle management.
 * - **Shared mode:** Call [stabilityFlow]/[healthFlow] directly — the motion source
 *   is started when collection begins and stopped when that collection ends.
 *
 * ### Lifecycle
 *
 * Call [stop] in your Activity's `onDestroy()` or equivalent lifecycle teardown.
 *
 * @param motionSource The fused motion data source.
 * @param deviceInfo Information about the current device.
 * @param quirksDatabase Device quirks.
 * @param rawAccelDataSource The raw accelerometer data source (started and stopped with [start]/[stop]).
 * @param config Engine configuration (defaults to sensible values).
 */
class SensorKit(
    private val motionSource: MotionDataSource,
    val deviceInfo: DeviceInfo,
    val quirksDatabase: QuirksDatabase,
    val rawAccelDataSource: RawAccelDataSource,
    private val config: Config = Config(),
) {

    /**
     * Engine configuration passed to [SensorKit] at construction time.
     *
     * @property stabilityMode Which stability analysis mode to use. Defaults to [StabilityMode.GENERAL].
     * @property algorithmConfig Stability algorithm parameters. Defaults to [StabilityAlgorithmConfig.DEFAULT].
     * @property enableHealthMonitoring Whether to compute sensor fusion health metrics. Defaults to true.
     * @property deviceTier Optional device tier handed to the sensor health monitor.
     */
    data class Config(
        val stabilityMode: StabilityMode = StabilityMode.GENERAL,
        val algorithmConfig: StabilityAlgorithmConfig = StabilityAlgorithmConfig.DEFAULT,
        val enableHealthMonitoring: Boolean = true,
        val deviceTier: DeviceTier? = null
    )

    /** Tracks whether the consumer has explicitly called [start]. */
    @Volatile
    private var externallyStarted = false

    /** The fused motion data source. */
    val motionDataSource: MotionDataSource
        get() = motionSource

    /**
     * Start publishing motion data.
     *
     * Call this in your Activity's `onStart()` (or equivalent lifecycle method)
     * to begin publishing sensor data to all downstream flows.
     */
    fun start() {
        // The flag is set before the sources start, so a stability or health collection begun
        // after this point leaves the lifecycle to the consumer.
        externallyStarted = true
        // The raw accelerometer source is started and stopped only by start() and stop(); the
        // flows never touch it.
        motionSource.start()
        rawAccelDataSource.start()
    }

    /**
     * Stop publishing motion data.
     *
     * Call this in your Activity's `onStop()` (or equivalent lifecycle method)
     * to stop sensor data publication and release resources.
     */
    fun stop() {
        // Clearing the flag first means collections begun after stop() own the motion source
        // again. Sources stop in the reverse order of start().
        externallyStarted = false
        rawAccelDataSource.stop()
        motionSource.stop()
    }

    /**
     * Whether fused motion sensor is available on this device.
     * Delegates to the underlying [MotionDataSource].
     */
    fun isSensorAvailable(): Boolean = motionSource.isSensorAvailable

    /**
     * Sensor error state of the fused motion sensor.
     * Delegates to the underlying [MotionDataSource].
     */
    val sensorError get() = motionSource.sensorError

    /**
     * A Flow of raw fused sensor data.
     */
    fun motionFlow(): Flow<FusedMotionData> {
        // Unlike stabilityFlow and healthFlow, this returns the source's flow as is, without
        // starting or stopping the source.
        return motionSource.fusedMotionData
    }

    /**
     * A Flow of stability meters computed from fused sensor data.
     *
     * This is the primary interface for apps. Use this for basic stability monitoring.
     * When health monitoring is enabled, each reading includes sensor health metrics.
     *
     * ## Two Usage Modes
     *
     * **Bundled mode:** Call [start] first, then collect:
     * ```kotlin
     * sensorKit.start()  // Starts sensor publishing
     * sensorKit.stabilityFlow().collect { reading -> ... }
     * // Call sensorKit.stop() on teardown
     * ```
     *
     * **Shared mode:** Just collect (sensor starts when collection begins):
     * ```kotlin
     * sensorKit.stabilityFlow().collect { reading -> ... }
     * ```
     */
    fun stabilityFlow(): Flow<StabilityReading> = channelFlow {
        // Each collection builds its own analyzer and monitors, so concurrent collectors never
        // share smoothing or health state.
        val stabilityAnalyzer = StabilityAnalyzer(config.algorithmConfig)
        stabilityAnalyzer.mode = config.stabilityMode

        val fusionHealthMonitor = if (config.enableHealthMonitoring) FusionHealthMonitor() else null
        val fusionValidator = SensorFusionValidator()
        val sensorHealthMonitor = if (config.enableHealthMonitoring) SensorHealthMonitor(config.deviceTier) else null

        // Start logic: if start() hasn't been called yet, start the motion source (auto-lifecycle).
        // If start() was already called, lifecycle is consumer-owned — do nothing.
        val startedHere = !externallyStarted
        // The decision is made once per collection, so the finally block stops the source only if
        // this collection started it. Calling start() mid-collection does not change that; this
        // collection still stops the source when it ends.
        if (startedHere) {
            motionSource.start()
        }

        try {
            // merge collects both upstreams concurrently, so the order between a rate update and
            // nearby samples is not fixed. A new rate applies only to samples processed after it
            // arrives.
            motionEvents().collect { network ->
                when (network) {
                    is MotionEvent.Sample -> send(
                        stabilityReadingFor(
                            network.data,
                            stabilityAnalyzer,
                            fusionHealthMonitor,
                            sensorHealthMonitor,
                            fusionValidator,
                        )
                    )
                    is MotionEvent.Rate -> {
                        // Rate events emit no reading; they only retune the analyzer and the
                        // fusion health monitor.
                        stabilityAnalyzer.updateSampleRate(network.hz)
                        fusionHealthMonitor?.updateSampleRate(network.hz)
                    }
                }
            }
        } finally {
            // Only stop if WE started it
            if (startedHere) {
                motionSource.stop()
            }
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Create a [SessionAnalyzer] that computes session metrics from stability readings.
     *
     * The returned analyzer is fed by [stabilityFlow].
     *
     * @param scope CoroutineScope for the analyzer.
     * @param storage Platform-specific persistence for session records.
     * @param sampleRate IMU sample rate in Hz for DSP analytics. Default: 50.
     * @param sessionId Session identifier for persistence.
     */
    fun createSessionAnalyzer(
        scope: CoroutineScope,
        storage: SessionStorage,
        sampleRate: Float = 50f,
        sessionId: String = SessionAnalyzer.generateSessionId()
    ): SessionAnalyzer = SessionAnalyzer(
        stabilityFlow = stabilityFlow(),
        scope = scope,
        sampleRateHz = sampleRate,
        storage = storage,
        sessionId = sessionId,
        deviceModel = deviceInfo.model,
        osVersion = deviceInfo.osVersion
    )

    /**
     * Maps a fused sample to one health snapshot.
     */
    private fun healthInfoFor(
        data: FusedMotionData,
        fusionHealthMonitor: FusionHealthMonitor,
        fusionValidator: SensorFusionValidator,
        sensorHealthMonitor: SensorHealthMonitor,
    ): SensorHealthInfo {
        // Fusion health and validation must be computed first, because the combined snapshot takes
        // both.
        val fusionHealth = fusionHealthMonitor.update(data)
        val fusionValidation = fusionValidator.check(data)
        return sensorHealthMonitor.update(data, fusionHealth, fusionValidation)
    }

    /**
     * A Flow of sensor health information surfaced alongside motion.
     *
     * Provides diagnostic data for debugging and user feedback.
     */
    fun healthFlow(): Flow<SensorHealthInfo> = channelFlow {
        // These monitors are built even when enableHealthMonitoring is false; that flag applies
        // only to stabilityFlow.
        val fusionHealthMonitor = FusionHealthMonitor()
        val fusionValidator = SensorFusionValidator()
        val sensorHealthMonitor = SensorHealthMonitor(config.deviceTier)

        // Start the source if the consumer did not, and stop it on the way out;
        // a consumer-owned lifecycle is never stopped here.
        val startedHere = !externallyStarted
        // Same per-collection ownership rule as stabilityFlow; a source started by start() is left
        // running.
        if (startedHere) motionSource.start()
        try {
            motionEvents().collect { network ->
                when (network) {
                    is MotionEvent.Sample -> send(
                        healthInfoFor(
                            network.data,
                            fusionHealthMonitor,
                            fusionValidator,
                            sensorHealthMonitor,
                        )
                    )
                    is MotionEvent.Rate ->
                        fusionHealthMonitor.updateSampleRate(network.hz)
                }
            }
        } finally {
            // Runs on cancellation and on upstream failure alike, so a self-started source is
            // always stopped.
            if (startedHere) motionSource.stop()
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Merges fused motion samples and measured sample-rate updates into one event stream.
     */
    private fun motionEvents(): Flow<MotionEvent> =
        merge(
            motionSource.fusedMotionData.map { MotionEvent.Sample(it) },
            motionSource.measuredSampleRateHz.map { MotionEvent.Rate(it) },
        )

    /**
     * Maps a fused sample to one stability reading.
     */
    private fun stabilityReadingFor(
        data: FusedMotionData,
        stabilityAnalyzer: StabilityAnalyzer,
        fusionHealthMonitor: FusionHealthMonitor?,
        sensorHealthMonitor: SensorHealthMonitor?,
        fusionValidator: SensorFusionValidator,
    ): StabilityReading {
        val fusionHealth = fusionHealthMonitor?.update(data)
        val fusionValidation = fusionValidator.check(data)
        // Health is non-null only when health monitoring is enabled, since both monitors are then
        // built together. The validator still runs on every sample, but its result is used only
        // here.
        val health = if (sensorHealthMonitor != null && fusionHealth != null) {
            sensorHealthMonitor.update(data, fusionHealth, fusionValidation)
        } else null

        // The fused sample's x, y and z map to i, j and k, and qw is the scalar part.
        val orientation = Quaternion(
            x = data.qx,
            y = data.qy,
            z = data.qz,
            w = data.qw
        )

        val gyroX = data.linearX
        val gyroY = data.linearY
        val gyroZ = data.linearZ
        // Euclidean magnitude of the linear components; for example, (3, 4, 0) gives 5.
        val gyroMagnitude = kotlin.math.sqrt(gyroX * gyroX + gyroY * gyroY + gyroZ * gyroZ)

        val analysisResult = stabilityAnalyzer.processSample(
            current = orientation,
            stableThresholdMoa = config.algorithmConfig.settlingThresholdMoa,
            linearAccelMagnitude = gyroMagnitude
        )

        // Pitch, roll and yaw pass straight through from the fused sample; only the score, state,
        // wobble and tremor come from the analyzer.
        return StabilityReading(
            score = analysisResult.score,
            state = analysisResult.state,
            pitch = data.pitch,
            roll = data.roll,
            yaw = data.yaw,
            wobbleMoa = analysisResult.smoothedWobbleMoa,
            motion = data,
            tremorRms = analysisResult.tremorRms,
            health = health
        )
    }

    companion object {
        /** SDK version constant. */
        const val VERSION = "1.0.0"
    }
}

/**
 * Event of the combined motion stream — a fused sample or a sample-rate update.
 */
private sealed interface MotionEvent {
    data class Sample(val data: FusedMotionData) : MotionEvent
    /**
     * Carries the measured sample rate in hertz, as reported by measuredSampleRateHz.
     */
    data class Rate(val hz: Float) : MotionEvent
}
