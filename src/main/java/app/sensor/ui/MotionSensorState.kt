/*
 * Builds and holds all state for the motion sensor screen inside composition. It creates one
 * motion filter, cadence, turn and shot detectors, a stability analyzer and a calibration view
 * model, then copies each fused sample from the filter into Compose state. Each recomposition
 * turns the latest sample into wobble, roll, shot and calibration values, and an effect keyed on
 * wobble feeds the cadence, turn and shot detectors. While a recording is active, the session
 * recorder's live wobble and a frozen calibration reference replace the local ones. Leaving
 * composition stops the filter and resets the detectors.
 */
package app.sensor.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.calibration.CalibrationResult
import app.calibration.ui.CalibrationUiState
import app.camera.session.RecordingState
import app.camera.session.SessionRecorder
import app.generated.resources.Res
import app.generated.resources.turn_message_hold
import app.generated.resources.turn_message_return
import app.generated.resources.turn_message_start
import app.generated.resources.turn_message_turning
import app.level.RollGate
import app.motion.CadenceDetector
import app.motion.MotionFilter
import app.motion.SensorDiagnostics
import app.motion.StabilitySample
import app.motion.TurnDetector
import app.motion.fromMotionData
import app.motion.rollDegrees
import app.sensor.SensorViewModel
import app.sensor.processing.MotionProcessors
import app.sensor.snapshot.MotionSnapshot
import app.shot.ShotDetector
import app.shot.ShotDetectorConfig
import app.shot.ShotSensitivity
import co.touchlab.kermit.Logger
import com.galvotix.sensorkit.analysis.StabilityAlgorithmConfig
import com.galvotix.sensorkit.analysis.StabilityAnalyzer
import com.galvotix.sensorkit.analysis.StabilityMode
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.filter.FilterType
import com.galvotix.sensorkit.motion.FusedMotionData
import com.dralavel.app.device.CalibrationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import kotlin.math.sqrt

/**
 * All mutable state / remembered objects for the motion sensor screen.
 */
@Composable
fun rememberMotionSensorState(
    sensorViewModel: SensorViewModel,
    calibrationResult: CalibrationResult?,
    useCalibrated: Boolean,
    deviceRollThreshold: Float,
    deviceSpeed: Float,
    analyticsEnabled: Boolean,
    shotCount: Int,
    scope: CoroutineScope,
): MotionSensorState {
    val logger = remember<Logger?> { null }
    // Captured once, on first composition; every elapsed-time log line subtracts it from the
    // current time.
    val startMillis = remember {
        val now = Clock.System.now().toEpochMilliseconds()
        logger?.i { "rememberMotionSensorState ENTERED at $now" }
        now
    }

    val sessionRecorder: SessionRecorder = koinInject()
    val liveStability by sessionRecorder.liveWobbleFlow.collectAsState()
    val recordingState by sessionRecorder.recordingStateFlow.collectAsState()
    // Is 0 whenever no recording is active; it is used only as a key for the effect that clears
    // the shot message.
    val recordedShots = (recordingState as? RecordingState.ActiveRecording)?.shotCount ?: 0
    val isRecording = recordingState is RecordingState.ActiveRecording

    // Remembered without keys, so a single filter lives for the whole composition, bound to the
    // scope passed on first composition; later scope arguments are not used.
    val motionProcessor = remember {
        MotionFilter(sensorViewModel.sensorKit.motionDataSource, scope).also {
            logger?.d { "MotionProcessor created, elapsed=${Clock.System.now().toEpochMilliseconds() - startMillis}ms" }
        }
    }
    val cadenceDetector = remember { CadenceDetector() }
    val turnDetector = remember { TurnDetector() }
    val shotDetector = remember { ShotDetector(ShotDetectorConfig()) }

    // The Unit key makes onDispose run once, when the screen leaves composition; the stability
    // analyzer is not reset here.
    DisposableEffect(Unit) {
        onDispose {
            motionProcessor.stop()
            cadenceDetector.reset()
            turnDetector.reset()
            shotDetector.reset()
        }
    }

    // Gets the same filter instance, so calibration reads the same processed stream that drives
    // the screen.
    val calibrationViewModel = remember {
        CalibrationViewModel(sensorViewModel.sensorKit.motionDataSource, motionProcessor, sensorViewModel.settings).also {
            logger?.d { "CalibrationViewModel created, elapsed=${Clock.System.now().toEpochMilliseconds() - startMillis}ms" }
        }
    }
    val isCalibrating by calibrationViewModel.isCalibrating.collectAsState()
    val calibrationState by calibrationViewModel.calibrationState.collectAsState()
    val impulseCalibration by calibrationViewModel.impulseCalibration.collectAsState()
    val impulseCalibrationApplied by calibrationViewModel.impulseCalibrationApplied.collectAsState()

    val diagnosticsState = remember { mutableStateOf<SensorDiagnostics?>(null) }
    // Placeholder zero sample with timestamp 0, shown until the first real sample arrives;
    // hasSensorData tells the two apart.
    val motionDataState = remember {
        mutableStateOf(
            FusedMotionData(0f, 0f, 0f, RollRadians(0f), PitchRadians(0f), YawRadians(0f), 0L)
        )
    }
    val hasSensorData = remember { mutableStateOf(false) }
    val quaternionState = remember { mutableStateOf(Quaternion.IDENTITY) }
    val rollDegreesState = remember { mutableStateOf(0f) }
    val sampleBuffer = remember { SensorSampleBuffer() }
    val recordedReference = remember { mutableStateOf<Quaternion?>(null) }

    // Keep the calibration reference fixed while a recording is running
    LaunchedEffect(isRecording) {
        // Copies the reference at the moment recording starts, so later calibration changes cannot
        // move it mid-recording; stopping clears it back to null.
        recordedReference.value = if (isRecording) calibrationResult?.referenceQuaternion else null
    }

    val stabilityAnalyzer = remember {
        StabilityAnalyzer(StabilityAlgorithmConfig.ANDROID_PHONE)
    }

    logger?.d { "All remember blocks done, elapsed=${Clock.System.now().toEpochMilliseconds() - startMillis}ms" }

    val stabilityState = remember { mutableStateOf(StabilityState.SETTLING) }

    // Keyed on shotCount, so a new count re-reads the saved mode and drops any local change; a
    // stored index outside the enum, such as a stale one, falls back to GENERAL.
    val stabilityModeState = remember(shotCount) {
        val savedMode = sensorViewModel.settings.getInt("stability_algorithm", StabilityMode.GENERAL.ordinal)
        val mode = StabilityMode.entries.getOrElse(savedMode) { StabilityMode.GENERAL }
        // Sets the analyzer mode during composition, so it is already in place before the mode
        // effect runs.
        stabilityAnalyzer.mode = mode
        mutableStateOf(mode)
    }
    val sensitivityState = remember(shotCount) {
        // The stored value is an enum index with default 2; an index outside the enum falls back
        // to MEDIUM.
        val savedSensitivity = sensorViewModel.settings.getInt("shot_detection_sensitivity", 2)
        val sensitivity = ShotSensitivity.entries.getOrElse(savedSensitivity) { ShotSensitivity.MEDIUM }
        shotDetector.setSensitivity(sensitivity)
        mutableStateOf(sensitivity)
    }
    // These three also reset to exponential, 0.3 and 5 whenever shotCount changes.
    val filterTypeState = remember(shotCount) { mutableStateOf(FilterType.EXPONENTIAL) }
    val filterAlphaState = remember(shotCount) { mutableStateOf(0.3f) }
    val filterWindowState = remember(shotCount) { mutableStateOf(5f) }

    // Runs on first composition and again whenever the filter type, alpha or window changes,
    // passing all three values together.
    LaunchedEffect(filterTypeState.value, filterAlphaState.value, filterWindowState.value) {
        motionProcessor.configureFilter(filterTypeState.value, filterAlphaState.value, filterWindowState.value)
    }

    // On first composition this repeats the call made when the sensitivity state was created.
    LaunchedEffect(sensitivityState.value) {
        shotDetector.setSensitivity(sensitivityState.value)
    }

    // Re-runs when either value changes, but acts only while the applied flag is true; a false
    // flag leaves the detector as it is.
    LaunchedEffect(impulseCalibration, impulseCalibrationApplied) {
        if (impulseCalibrationApplied) {
            calibrationViewModel.applyImpulseCalibration(shotDetector)
        }
    }

    LaunchedEffect(stabilityModeState.value) {
        stabilityAnalyzer.mode = stabilityModeState.value
    }

    // These wrappers let the long-running collector read the current recording flag and
    // calibration without restarting the collection.
    val latestIsRecording by rememberUpdatedState(isRecording)
    val latestCalibrationResult by rememberUpdatedState(calibrationResult)
    // The key never changes, so a single collection runs for the composition's lifetime. For each
    // sample, diagnostics use the frozen reference while recording, otherwise the current
    // calibration reference, plus the current filter alpha. The state writes then trigger
    // recomposition.
    LaunchedEffect(motionProcessor) {
        motionProcessor.motionData.collect { data ->
            sampleBuffer.add(data)
            val reference = if (latestIsRecording) recordedReference.value else latestCalibrationResult?.referenceQuaternion
            diagnosticsState.value = motionProcessor.diagnostics(reference, filterAlphaState.value)
            motionDataState.value = data
            quaternionState.value = Quaternion.fromMotionData(data)
            rollDegreesState.value = data.rollDegrees
            hasSensorData.value = true
            if (!stabilityAnalyzer.isReady) {
                logger?.d { "First sample, elapsed=${Clock.System.now().toEpochMilliseconds() - startMillis}ms" }
            }
        }
    }

    // Apply calibration to motion processor when calibration result changes
    LaunchedEffect(calibrationResult) {
        // Also runs on first composition. The last motion sample stays in place, but hasSensorData
        // is false again until the next sample arrives.
        motionProcessor.applyCalibration(calibrationResult)
        cadenceDetector.reset()
        turnDetector.reset()
        stabilityAnalyzer.reset()
        quaternionState.value = Quaternion.IDENTITY
        hasSensorData.value = false
    }

    // 3.43775 MOA per milliradian
    val thresholdMoa = if (useCalibrated) deviceRollThreshold else deviceRollThreshold * 3.43775f
    val quaternion = Quaternion.fromMotionData(motionDataState.value)
    // Euclidean norm of linear acceleration, for example (3, 4, 0) gives 5; it is one input to the
    // stability analyzer.
    val linearMagnitude = sqrt(
        motionDataState.value.linearX * motionDataState.value.linearX +
            motionDataState.value.linearY * motionDataState.value.linearY +
            motionDataState.value.linearZ * motionDataState.value.linearZ
    )

    // While recording, the recorder's live reading wins over the local analyzer
    val reading = liveStability
    // While recording, a non-null recorder reading is used and the local analyzer is not fed.
    // Otherwise processSample runs once per sample, so its input rate follows the sensor rate, not
    // recomposition.
    val stabilitySample = (if (isRecording && reading != null) StabilitySample(reading.wobbleMoa, if (reading.isStable) StabilityState.STABLE else StabilityState.MOVING) else null)
        ?: remember(motionDataState.value) { stabilityAnalyzer.processSample(quaternion, thresholdMoa, linearMagnitude).let { result ->
            StabilitySample(result.smoothedWobbleMoa, result.state)
        } }
    val wobbleMoa = stabilitySample.wobbleMoa
    // Written during composition, so state-based readers below and the shot detector see this
    // sample's state.
    stabilityState.value = stabilitySample.state
    // Converts back to the threshold's units, for example 6.8755 MOA shows as 2 when uncalibrated.
    val displayWobble = if (useCalibrated) wobbleMoa else wobbleMoa / 3.43775f

    val lastShotTime = remember { mutableStateOf(0L) }
    val detectedShots = remember { mutableStateOf(0) }
    val shotMessage = remember { mutableStateOf<String?>(null) }

    // Also runs on first composition; any change of the flag resets the detected shot count to 0.
    LaunchedEffect(analyticsEnabled) {
        shotDetector.setEnabled(analyticsEnabled)
        detectedShots.value = 0
    }

    // Keyed on wobble value, so repeated identical wobble values feed no new samples. Cadence and
    // turn detectors get the timestamp divided by 1_000_000; the shot detector gets the raw
    // timestamp and is skipped while recording. A detection clears the message so the next effect
    // can set a new one.
    LaunchedEffect(wobbleMoa) {
        val timestamp = motionDataState.value.timestamp
        cadenceDetector.addSample(wobbleMoa, timestamp / 1_000_000)
        turnDetector.addSample(quaternion.x, quaternion.y, quaternion.z, quaternion.w, timestamp / 1_000_000)
        if (!isRecording && shotDetector.onSample(wobbleMoa, stabilityState.value, timestamp)) {
            lastShotTime.value = timestamp
            detectedShots.value += 1
            shotMessage.value = null
        }
    }

    // A shot detected here gets its message ("Shot #n detected!") until dismissed or the next shot.
    LaunchedEffect(detectedShots.value) {
        // Re-runs whenever the count changes, including a reset to 0; it gets whether a shot time
        // was ever recorded, the count and the message state.
        ShotMessageJob(lastShotTime.value != 0L, detectedShots.value, shotMessage, null).invokeSuspend(Unit)
    }

    // Clears the message on first composition, when recording stops, or when the recorded count
    // changes while not recording; during recording it does nothing.
    LaunchedEffect(recordedShots, isRecording) {
        if (!isRecording) {
            shotMessage.value = null
        }
    }

    val isSteady = cadenceDetector.valid
    val cadence = cadenceDetector.bpm
    val isTurning = turnDetector.detected
    val turnMessageStart = stringResource(Res.string.turn_message_start)
    val turnMessageTurning = stringResource(Res.string.turn_message_turning)
    val turnMessageReturn = stringResource(Res.string.turn_message_return)
    val turnMessageHold = stringResource(Res.string.turn_message_hold)
    // Ordinals 0 and 5 show no text and 1 to 4 map to the start, turning, return and hold strings;
    // any other ordinal throws.
    val turnMessage = when (turnDetector.direction.ordinal) {
        0 -> ""
        1 -> turnMessageStart
        2 -> turnMessageTurning
        3 -> turnMessageReturn
        4 -> turnMessageHold
        5 -> ""
        else -> throw NoWhenBranchMatchedException()
    }

    // While settling, the shown value is capped at 50 MOA in display units: 50 when calibrated,
    // about 14.54 otherwise.
    val wobbleTarget = when (stabilityState.value) {
        StabilityState.MOVING -> -1f
        StabilityState.SETTLING -> displayWobble.coerceAtMost(50f / (if (useCalibrated) 1f else 3.43775f))
        StabilityState.STABLE -> displayWobble
    }
    // While moving, the animation follows the raw display wobble; otherwise it follows the target,
    // easing over 100 ms.
    val animatedWobble by animateFloatAsState(
        if (stabilityState.value == StabilityState.MOVING) displayWobble else wobbleTarget,
        tween(100),
        label = "wobbleAnimation",
    )
    val rollDegrees = rollDegreesState.value
    // NaN roll is treated as 0; multiplying by π/180 turns 90 degrees into about 1.5708 radians.
    val rollRadians = 0.017453292f * (if (!rollDegrees.isNaN()) rollDegrees else 0f)
    val rollSpec = tween<Float>(100)
    val animatedRoll = RollRadians(
        animateFloatAsState(rollRadians, rollSpec, label = "rollAnimation").value
    )
    // Both sides are in display units, because displayWobble was converted back to the threshold's
    // units.
    val isStable = displayWobble <= deviceRollThreshold
    val currentRollDegrees = rollDegreesState.value
    val calibrationReference = calibrationResult?.referenceQuaternion
    val recordingReference = recordedReference.value
    // Uses the same reference that the sample collector picks: the frozen one while recording, the
    // current calibration otherwise.
    val hasReference = (if (isRecording) recordingReference else calibrationReference) != null
    // The gate is rebuilt only when deviceSpeed changes; the level is ready only with a reference
    // and a roll the gate allows.
    val rollGate = remember(deviceSpeed) { RollGate(deviceSpeed) }
    val isLevelReady = hasReference && rollGate.allows(currentRollDegrees)

    logger?.d { "rememberMotionSensorState RETURNING, elapsed=${Clock.System.now().toEpochMilliseconds() - startMillis}ms" }

    val processors = MotionProcessors(motionProcessor, calibrationViewModel, stabilityAnalyzer)
    val currentQuaternion = quaternionState.value
    val currentMotionData = motionDataState.value
    // Read so recomposition follows diagnostics updates
    diagnosticsState.value
    val currentStabilityState = stabilityState.value
    val currentStabilityMode = stabilityModeState.value
    val motionSnapshot = MotionSnapshot(currentQuaternion, currentMotionData, currentStabilityState, currentStabilityMode)
    val wobbleState = WobbleUiState(
        wobbleMoa,
        displayWobble,
        animatedWobble,
        animatedRoll,
        isStable,
        isLevelReady,
        currentRollDegrees,
        hasReference,
    )
    val currentSensitivity = sensitivityState.value
    val currentDetectedShots = detectedShots.value
    val currentShotMessage = shotMessage.value
    // Remembered without keys, so the same dismiss lambda is passed on every recomposition.
    val dismissShotMessage = remember { { shotMessage.value = null } }
    val shotState = ShotUiState(
        currentSensitivity,
        isSteady,
        cadence,
        isTurning,
        turnMessage,
        currentDetectedShots,
        currentShotMessage,
        dismissShotMessage,
    )
    val currentIsCalibrating = isCalibrating
    val currentCalibrationState = calibrationState
    // Read so recomposition follows impulse calibration updates
    impulseCalibration
    impulseCalibrationApplied
    // Zeroing the sample changes the key of the remembered stability sample, so the next
    // composition runs the analyzer once on the zero sample.
    val resetSensors = remember(motionProcessor, cadenceDetector, turnDetector, stabilityAnalyzer) {
        {
            motionProcessor.reset()
            cadenceDetector.reset()
            turnDetector.reset()
            stabilityAnalyzer.reset()
            motionDataState.value = FusedMotionData(0f, 0f, 0f, RollRadians(0f), PitchRadians(0f), YawRadians(0f), 0L)
            quaternionState.value = Quaternion.IDENTITY
        }
    }
    // Reads the state when invoked, so callers get the newest sample without needing to recompose.
    val motionDataProvider = remember { { motionDataState.value } }
    val calibrationUiState = CalibrationUiState(
        currentIsCalibrating,
        currentCalibrationState,
        resetSensors,
        motionDataProvider,
    )

    return MotionSensorState(
        processors,
        motionSnapshot,
        wobbleState,
        shotState,
        calibrationUiState,
    )
}

/** Takes the calibration's recommended filter; no calibration keeps the current filter. */
private fun MotionFilter.applyCalibration(result: CalibrationResult?) {
    // Reset runs whether or not a calibration result is given.
    result?.let { updateConfig(it.recommendedFilterConfig) }
    reset()
}
