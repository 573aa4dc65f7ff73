package app.sensor.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import crosshair.CrosshairColor
import crosshair.CrosshairDrawer
import crosshair.CrosshairVisibility
import crosshair.SizePreset
import crosshair.ThicknessPreset
import crosshair.VisualFeedbackSettings
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.recording.RemoteRecordingHandler
import co.touchlab.kermit.Logger
import org.koin.compose.koinInject
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calibration.CalibrationResult
import app.camera.session.RecordingState
import app.camera.session.VideoRecorder
import app.export.HapticFeedback
import app.export.ScreenWakeLock
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.recording.ui.CameraPreview
import app.recording.ui.RecordingScreen
import app.sensor.SensorViewModel
import app.theme.AppColors
import app.timer.CountdownDuration
import com.galvotix.sensorkit.analysis.StabilityState
import androidx.compose.animation.AnimatedContent
import app.calibration.startCalibration
import app.navigation.routes.ScreenContent
import kotlinx.coroutines.launch
import com.dralavel.app.LocalNavController
import com.dralavel.app.presentation.navigation.SessionList
import com.dralavel.app.presentation.navigation.Settings
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The Home screen: live wobble (MOA, or MIL when the unit setting says so), cant and its level bar,
 * the crosshair, the stable/settling/moving state, turn guidance, shots, tone and haptics, tips,
 * the record bar (camera preview, shot-timer drill), with the screen kept on; the gates over it.
 */
@Composable
fun SensorScreen(
    sensorViewModel: SensorViewModel,
    recordingViewModel: RecordingViewModel,
    videoRecorder: VideoRecorder,
    profileViewModel: MountingProfileViewModel,
    onStart: () -> Unit,
    onStop: (String) -> Unit,
    onBack: () -> Unit,
) {
    val settings = sensorViewModel.settings
    val scope = rememberCoroutineScope()
    val statusMessage by sensorViewModel.sensorStatusMessage.collectAsState()
    var calibrationResult by remember { mutableStateOf<CalibrationResult?>(null) }
    var useCalibrated by remember { mutableStateOf(false) }
    val unitIsMoa = remember { settings.getBoolean("unit_is_moa", true) }
    val cantTolerance = remember { settings.getFloat("cant_threshold_deg", 4.0f) }

    val state = rememberMotionSensorState(
        sensorViewModel,
        calibrationResult,
        useCalibrated,
        settings.getFloat("wobble_threshold", 2.5f),
        cantTolerance,
        // Shot detection runs on Home; its sensitivity setting (Off) can turn it off.
        true,
        0,
        scope,
    )
    val calibrationViewModel = state.processors.calibrationViewModel
    val storedResult by calibrationViewModel.result.collectAsState()
    val storedUseCalibrated by calibrationViewModel.useCalibratedSettings.collectAsState()
    LaunchedEffect(storedResult, storedUseCalibrated) {
        calibrationResult = storedResult
        useCalibrated = storedUseCalibrated
    }
    // Settings' shot sensitivity reaches the recorder's shot detector too, for the sessions it records.
    val shotConfig = rememberUpdatedState(state.shotState)
    LaunchedEffect(state.shotState.sensitivity) { updateShotSensitivity(recordingViewModel, shotConfig) }

    // Keep the screen on while Home is shown, when the setting allows it.
    val activity = LocalContext.current as? Activity
    val keepScreenOn = remember { settings.getBoolean("keep_screen_on_enabled", true) }
    MotionSensorEffect(keepScreenOn, activity != null)

    // Settings' session timeout: a recording started here stops on its own after it.
    LaunchedEffect(recordingViewModel) {
        AssignIntValueJob(recordingViewModel, settings.getInt("session_timeout_seconds", 900), null).invokeSuspend(Unit)
    }

    // While Home is shown, the watch's start commands come here and record video as well
    // (RemoteRecordingHandler hands them on while its UI handler is active).
    val remoteHandler = koinInject<RemoteRecordingHandler>()
    DisposableEffect(remoteHandler) {
        remoteHandler.uiHandlerActive = true
        onDispose { remoteHandler.uiHandlerActive = false }
    }
    val homeNavController = LocalNavController.current
    val pendingStart = remoteHandler.pendingStartRecording.collectAsState()
    val pendingStartBoth = remoteHandler.pendingStartBoth.collectAsState()
    LaunchedEffect(pendingStart.value, pendingStartBoth.value) {
        homeNavController ?: return@LaunchedEffect
        handleStartRecordingCommand(homeNavController, recordingViewModel, scope, remoteHandler, pendingStart)
        handleStartBothCommand(homeNavController, recordingViewModel, scope, remoteHandler, pendingStartBoth)
    }

    val wobble = state.wobbleState
    val stability = state.motionSnapshot.stabilityState
    // MIL: 3.43775 MOA per milliradian.
    val shownWobble = if (unitIsMoa) wobble.wobbleMoa else wobble.wobbleMoa / 3.43775f
    val unit = if (unitIsMoa) "MOA" else "MIL"
    val stateColor = when (stability) {
        StabilityState.STABLE -> AppColors.success
        StabilityState.SETTLING -> AppColors.secondary
        StabilityState.MOVING -> AppColors.danger
    }

    // Settings → Capture threshold: the hold is measured here; its median becomes the wobble
    // threshold (ThresholdCaptureHandler) and the message tells the figure.
    val thresholdCapture = remember { ThresholdCapture() }
    val capturedMedian = remember { mutableStateOf<Any?>(null) }
    val wobbleThreshold = remember { mutableStateOf<Any?>(settings.getFloat("wobble_threshold", 2.5f)) }
    val capturing = remember { mutableStateOf<Any?>(false) }
    val captureMessage = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(wobble.wobbleMoa) {
        thresholdCapture.onReading(sensorViewModel, wobble.wobbleMoa, System.currentTimeMillis(),
            ThresholdCaptureHandler(sensorViewModel, unit, capturedMedian, wobbleThreshold, capturing, captureMessage, 0))
    }
    // Tone and haptics as Settings -> Training setup switches them; the tips, each shown once.
    val audioFeedback = app.feedback.rememberAudioFeedback()
    val hapticFeedback = app.feedback.rememberHapticFeedback()
    val audioEnabled = remember { settings.getBoolean("audio_feedback_enabled", false) }
    val hapticEnabled = remember { settings.getBoolean("haptic_feedback_enabled", true) }
    androidx.compose.runtime.DisposableEffect(audioFeedback, effect = DisposableEffectFactory(2, audioFeedback))
    LaunchedEffect(shownWobble, audioEnabled) { VibrateSuspendLambda(unitIsMoa, shownWobble, audioFeedback, wobbleThreshold.value as Float, audioEnabled, null).invokeSuspend(Unit) }
    ToggleSettingsRow(hapticEnabled, !wobble.isStable, wobble.wobbleMoa, stability == StabilityState.STABLE, hapticFeedback)
    val tagQueue = remember { app.sensor2.TagQueue(app.sensor2.SettingsStore(settings)) }
    LaunchedEffect(tagQueue) { tagQueue.processNext() }

    Box(Modifier.fillMaxSize().background(AppColors.Background).testTag("home_screen")) {
        // The camera preview behind Home's readouts while the preview button has it on.
        val previewOn by recordingViewModel.cameraPreviewEnabled.collectAsState()
        if (previewOn) CameraPreview(Modifier.fillMaxSize().testTag("camera_preview"), videoRecorder)
        Column(
            Modifier.align(Alignment.Center).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A low-tier (C) device shows the low-fidelity banner until it is dismissed.
            val capability by sensorViewModel.capabilityState.collectAsState()
            var lowFidelityDismissed by remember { mutableStateOf(false) }
            if (capability?.tier == com.galvotix.sensorkit.profile.DeviceTier.C && !lowFidelityDismissed) {
                app.levelbar.LowFidelityBanners.DismissibleBanner({ lowFidelityDismissed = true }, Modifier)
            }
            Text(
                String.format(Locale.US, "Cant %.1f°", wobble.rollDegrees),
                color = AppColors.TextSecondary,
                fontSize = 16.sp,
                modifier = Modifier.testTag("cant_value"),
            )
            // Settings -> Display: the crosshair's size, thickness and visibility and the colour scheme
            // that the crosshair and the level bar share.
            val visual = remember {
                VisualFeedbackSettings(
                    SizePreset.entries.getOrElse(settings.getInt("visual_indicator_size", 0)) { SizePreset.STANDARD },
                    ThicknessPreset.entries.getOrElse(settings.getInt("visual_line_thickness", 0)) { ThicknessPreset.STANDARD },
                    CrosshairColor.entries.getOrElse(settings.getInt("visual_color_scheme", 0)) { CrosshairColor.STANDARD },
                    CrosshairVisibility.entries.getOrElse(settings.getInt("visual_crosshair_visibility", 2)) { CrosshairVisibility.FULL },
                )
            }
            // The cant level bar, its ticks at the cant tolerance, in the colour scheme chosen in Settings.
            app.levelbar.LevelBar(
                wobble.rollDegrees,
                cantTolerance,
                String.format(Locale.US, "±%.1f°", cantTolerance),
                stability,
                wobble.hasReference,
                1f,
                visual,
                androidx.compose.ui.platform.LocalConfiguration.current.screenHeightDp.dp,
                Modifier,
            )
            // The crosshair in the stability colour of the scheme chosen in Settings -> Display.
            val feedbackColor = when (stability) {
                StabilityState.STABLE -> visual.colorScheme.stableColor
                StabilityState.SETTLING -> visual.colorScheme.mildColor
                StabilityState.MOVING -> visual.colorScheme.unstableColor
            }
            val ringWidth = with(LocalDensity.current) { (6 + 3 * visual.thicknessPreset.ordinal).dp.toPx() }
            Canvas(Modifier.size((160 + 40 * visual.sizePreset.ordinal).dp).testTag("crosshair")) {
                CrosshairDrawer(ringWidth, Color(feedbackColor).value.toLong(), visual).invoke(this)
            }
            Text(
                String.format(Locale.US, "%.1f %s", shownWobble, unit),
                color = AppColors.TextPrimary,
                fontSize = 48.sp,
                modifier = Modifier.testTag("wobble_value"),
            )
            Text(stability.name, color = stateColor, fontSize = 20.sp, modifier = Modifier.testTag("stability_state"))
            if (state.shotState.turnMessage.isNotEmpty()) {
                Text(state.shotState.turnMessage, color = AppColors.TextHighlight, modifier = Modifier.testTag("turn_message"))
            }
            Text("Shots: ${state.shotState.detectedShots}", color = AppColors.TextSecondary, modifier = Modifier.testTag("shot_count"))
            state.shotState.shotMessage?.let {
                Text(it, color = AppColors.TextHighlight, modifier = Modifier.testTag("shot_message").clickable { state.shotState.dismissShotMessage() })
            }
            (captureMessage.value as String?)?.let { Text(it, color = AppColors.TextHighlight, modifier = Modifier.testTag("threshold_captured")) }
            statusMessage?.let { Text(it, color = AppColors.danger, modifier = Modifier.testTag("sensor_status")) }
        }
        // Record control: a tap starts a session, the next stops it and opens its report.
        val isRecording by recordingViewModel.isRecording.collectAsState()
        val isPreviewVisible by recordingViewModel.cameraPreviewEnabled.collectAsState()
        val navController = LocalNavController.current
        // The countdown button cycles the stored preset (OnboardingAction's other action).
        val countdownPreset = remember {
            mutableStateOf<Any>(CountdownDuration.entries.getOrElse(settings.getInt("timer_preset", 0)) { CountdownDuration.OFF })
        }
        // With a preset set, a record tap runs the shot-timer drill: 3-2-1, timed recording, report.
        ShotTimerDrill(recordingViewModel, hapticEnabled, audioEnabled, countdownPreset.value as CountdownDuration, isRecording)
        // A recording stopped by a tap, the drill's time up or the session timeout opens its report
        // once the recorder has saved it (its state is Idle again).
        val currentOnStop by rememberUpdatedState(onStop)
        LaunchedEffect(recordingViewModel) {
            var recorded: String? = null
            recordingViewModel.recordingState.collect { state ->
                if (state is RecordingState.ActiveRecording) recorded = state.sessionId
                else if (state == RecordingState.Idle) recorded?.let { recorded = null; currentOnStop(it) }
            }
        }
        RecordingScreen(
            isRecording = isRecording,
            isPreviewVisible = isPreviewVisible,
            countdown = countdownPreset.value as CountdownDuration,
            onToggleRecording = {
                val active = recordingViewModel.recordingState.value as? RecordingState.ActiveRecording
                if (active == null) {
                    if (!startShotTimerDrill(recordingViewModel, settings, countdownPreset.value as CountdownDuration))
                        recordingViewModel.startRecordingImmediate(settings.getFloat("wobble_threshold", 2.5f))
                } else {
                    recordingViewModel.sessionRecorder.stopRecording()
                }
            },
            onToggleCameraPreview = { recordingViewModel.setCameraPreviewEnabled(!isPreviewVisible) },
            onPreviewClick = {},
            onRecordLongPress = OnboardingAction(sensorViewModel, countdownPreset, 1),
            onSwipe = {},
            onSessionsClick = { navController?.navigate(SessionList.INSTANCE) },
            onSettingsClick = { navController?.navigate(Settings.INSTANCE) },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
        // Settings -> Calibrate: the calibration flow over Home, drawn by the route content's
        // calibration kinds; a completed result is applied and the request cleared.
        val calibrationRequested by sensorViewModel.calibrationRequested.collectAsState()
        if (calibrationRequested) {
            val calibrationState by calibrationViewModel.calibrationState.collectAsState()
            val calibrationContent = remember(calibrationViewModel) {
                val close: () -> Unit = { calibrationViewModel.resetCalibration(); sensorViewModel.clearCalibrationRequest() }
                ScreenContent(
                    { scope.launch { startCalibration(calibrationViewModel) } },
                    close,
                    { calibrationViewModel.resetCalibration() },
                    { result: Any? -> calibrationViewModel.applyResult(result as CalibrationResult); sensorViewModel.clearCalibrationRequest() },
                    1,
                )
            }
            Box(Modifier.fillMaxSize().background(AppColors.Background), contentAlignment = Alignment.Center) {
                AnimatedContent(calibrationState) { current -> calibrationContent(this, current) }
            }
        }
        app.device.ui.TagQueueIndicator(tagQueue)
        // The gates a new install meets over Home: onboarding, age gate, consent, device warning.
        SensorGates(sensorViewModel)
    }
}

/**
 * Home's keep-screen-on: holds the screen wake lock while [enabled] (the setting) and [active]
 * (Home has its activity); otherwise releases it.
 */
@Composable
fun MotionSensorEffect(enabled: Boolean, active: Boolean) {
    val activity = LocalContext.current as? Activity
    val wakeLock = remember { ScreenWakeLock() }
    LaunchedEffect(activity, enabled, active) {
        wakeLock.activityRef = activity?.let { WeakReference(it) }
        WakeLockAcquireJob(enabled, active, wakeLock, null).invokeSuspend(Unit)
    }
}

/**
 * Home's haptics while [enabled]: [active] (the wobble over the threshold) starts and stops the
 * vibration, [pulse] (the hold turned stable) gives one tick; [level] is the wobble in MOA.
 */
@Composable
fun ToggleSettingsRow(enabled: Boolean, active: Boolean, level: Float, pulse: Boolean, hapticFeedback: HapticFeedback) {
    val overLimit = remember { mutableStateOf<Any?>(false) }
    val steadyPulse = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(active, pulse) {
        HapticFeedbackSuspendLambda(enabled, active, hapticFeedback, pulse, level, overLimit, steadyPulse, null).invokeSuspend(Unit)
    }
}

/** Home's logger, which the watch command handlers write to. */
internal object SensorUiScreen {
    val logger = Logger.withTag("SensorScreen")
}
