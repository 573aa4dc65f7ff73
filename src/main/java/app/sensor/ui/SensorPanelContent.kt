/*
 * Composes the sensor screen's full overlay inside a BoxWithConstraintsScope: an x-ray overlay,
 * the sensor panel, bottom camera controls, a device sheet and dialogs. Most inputs arrive as
 * MutableState holders, so reading their values during composition subscribes to changes. The
 * callbacks built here write back into those same holders, or forward to the view models, capture
 * session, device connection and panel state. Display rotation is tracked with a DisplayManager
 * listener, and each new orientation is copied into the shared orientationFlow. Children are
 * emitted in order, so in the enclosing box the later ones draw over the earlier ones.
 */
package app.sensor.ui

import android.hardware.display.DisplayManager
import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bluetooth.DeviceInfo
import app.camera.ui.CameraControls
import app.consent.ConsentStore
import app.device.CaptureSession
import app.device.DeviceConnection
import app.device.DeviceStatus
import app.device.ui.DeviceSheet
import app.device.ui.TagQueueIndicator
import app.export.ImageExporter
import app.feedback.FeedbackController
import app.filter.FilterPreset
import app.measure.Measurement
import app.panel.PanelState
import app.recording.CaptureMode
import app.recording.LensFacing
import app.recording.RecordingInProgress
import app.recording.RecordingState
import app.export.session.RecordingViewModel
import app.sensor.SensorViewModel
import app.sensor2.TagQueue
import app.theme.PanelBackground
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.ScreenOrientation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds every state holder, service and callback the screen needs; the instance is called like a
 * composable function through invoke, with the caller's BoxWithConstraintsScope.
 */
class SensorPanelContent(
    val orientationFlow: MutableStateFlow<ScreenOrientation>,
    val recordingViewModel: RecordingViewModel?,
    val tagQueue: TagQueue,
    val deviceConnection: DeviceConnection?,
    val panelState: PanelState,
    val useBottomInset: Boolean,
    val expanded: Boolean,
    val deviceName: String,
    val scale: Float,
    val metricUnits: Boolean,
    val viewModel: SensorViewModel,
    val captureSession: CaptureSession?,
    val feedback: FeedbackController,
    val panelVisibility: State<Float>,
    val detectionEnabled: MutableState<Boolean>,
    val sensitivity: MutableState<Float>,
    val threshold: MutableState<Float>,
    val showInfo: MutableState<Boolean>,
    val showHelp: MutableState<Boolean>,
    val showSettings: MutableState<Boolean>,
    val showReset: MutableState<Boolean>,
    val showExport: MutableState<Boolean>,
    val showCalibration: MutableState<Boolean>,
    val exportFileName: String,
    val consentStore: ConsentStore,
    val xrayMode: MutableState<Boolean>,
    val xrayIntensity: MutableState<Float>,
    val measurement: MutableState<Measurement>,
    val tiltAngle: MutableState<Float>,
    val showGrid: MutableState<Boolean>,
    val sampleCount: MutableState<Long>,
    val signalStrength: MutableState<Float>,
    val recordingState: MutableState<RecordingState>,
    val statusMessage: MutableState<String?>,
    val errorMessage: MutableState<String?>,
    val warningMessage: MutableState<String?>,
    val captureMode: MutableState<CaptureMode>,
    val isSaving: MutableState<Boolean>,
    val showSavedToast: MutableState<Boolean>,
    val toastMessage: MutableState<String?>,
    val bottomInset: MutableState<Dp>,
    val showShareDialog: MutableState<Boolean>,
    val selectedFilter: MutableState<FilterPreset>,
    val filterStrength: MutableState<Float>,
    val contrast: MutableState<Float>,
    val brightness: MutableState<Float>,
    val saturation: MutableState<Float>,
    val imageExporter: ImageExporter,
    val onCapture: () -> Unit,
    val onOpenGallery: () -> Unit,
    val onOpenSettings: () -> Unit,
    val capturing: MutableState<Boolean>,
    val showFilterSheet: MutableState<Boolean>,
    val showCameraSheet: MutableState<Boolean>,
    val deviceStatus: MutableState<DeviceStatus?>,
    val showConsent: MutableState<Boolean>,
    val showRename: MutableState<Boolean>,
    val showTutorial: MutableState<Boolean>,
    val showRating: MutableState<Boolean>,
) {
    // Rebuilds the whole overlay on each recomposition. Lambdas not wrapped in remember are
    // created again each time, so they capture the current composition's values.
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val context = LocalContext.current
        // Keyed on context, so a new context gets a fresh state; the first value is b_2.H applied
        // to the current display rotation.
        val orientationState = remember(context) { mutableStateOf(b_2.H(context.display!!.rotation)) }
        // Keeps the orientation state in sync with display rotation changes
        DisposableEffect(context) {
            val displayManager = context.getSystemService(DisplayManager::class.java)
            val listener = object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(displayId: Int) {}

                override fun onDisplayRemoved(displayId: Int) {}

                // Fires for a change on any display, whatever displayId is, and always recomputes
                // from this context's own display rotation.
                override fun onDisplayChanged(displayId: Int) {
                    orientationState.value = b_2.H(context.display!!.rotation)
                }
            }
            // A null handler delivers callbacks on the registering thread's looper, which here is
            // the composition thread.
            displayManager.registerDisplayListener(listener, null)
            // Unregistering on dispose, or when context changes, stops the listener from outliving
            // this composition.
            onDispose { displayManager.unregisterDisplayListener(listener) }
        }
        val orientation = orientationState.value
        // Runs after composition, on first entry and whenever orientation changes, so observers of
        // orientationFlow get each new rotation.
        LaunchedEffect(orientation) { orientationFlow.value = orientation }

        // Emitted before the panel, so the panel and the controls below draw over the overlay and
        // the tag queue indicator.
        XrayOverlay(xrayMode.value, recordingViewModel, xrayIntensity.value)
        TagQueueIndicator(tagQueue)

        val currentMeasurement = measurement.value
        val hasDevice = deviceConnection != null
        val visibility = panelVisibility.value
        val maxHeight = scope.maxHeight
        val readings = panelState.readings
        val currentTilt = tiltAngle.value
        val detecting = detectionEnabled.value
        val currentSensitivity = sensitivity.value
        val gridVisible = showGrid.value
        val currentThreshold = threshold.value
        val stabilityTracker = panelState.stabilityTracker
        val samples = sampleCount.value
        val signal = signalStrength.value
        val currentRecordingState = recordingState.value
        val recordingInfo = panelState.recordingInfo
        // An active recording reports its own elapsed time; otherwise the panel's value is shown
        val elapsedSeconds =
            (currentRecordingState as? RecordingInProgress)?.elapsedSeconds ?: recordingInfo.elapsedSeconds
        val statusText = statusMessage.value
        val error = errorMessage.value
        val warning = warningMessage.value
        val mode = captureMode.value
        val saving = isSaving.value
        val savedToastVisible = showSavedToast.value
        val toast = toastMessage.value
        // With useBottomInset false the inset is ignored: a 48.dp bottomInset still yields 0.dp
        // padding.
        var bottomPadding = bottomInset.value
        if (!useBottomInset) {
            bottomPadding = 0.dp
        }
        // Remembered once, so the same lambda instance is passed on every recomposition; it only
        // flips the shared holder.
        val onShare = remember { { showShareDialog.value = true } }
        val onCalibrate: () -> Unit = { viewModel.calibrate() }
        val onDismissError = remember { { errorMessage.value = null } }
        val onDismissWarning = remember { { warningMessage.value = null } }
        // Does nothing when there is no capture session.
        val onCaptureModeClick: () -> Unit = { captureSession?.cycleMode() }
        val onDismissSavedToast = remember { { showSavedToast.value = false } }
        val onDismissToast = remember { { toastMessage.value = null } }
        val stability: StabilityState = stabilityTracker.state
        // Extension on the caller's scope, so the panel can use the box constraints; maxHeight is
        // also passed explicitly.
        scope.SensorPanel(
            currentMeasurement, hasDevice, visibility, readings.deviation, currentTilt, detecting,
            readings.isCalibrated, expanded, onShare, maxHeight, readings.tilt, currentSensitivity, deviceName,
            scale, gridVisible, metricUnits, currentThreshold, stability, tagQueue, expanded, samples, signal,
            elapsedSeconds, readings.isStable, readings.angle, recordingInfo.isRecording, recordingInfo.progress,
            recordingInfo.isPaused, recordingInfo.title, recordingInfo.subtitle, recordingInfo.onStop, statusText,
            onCalibrate, error, onDismissError, warning, onDismissWarning, mode, onCaptureModeClick, saving,
            savedToastVisible, onDismissSavedToast, toast, onDismissToast, feedback, bottomPadding,
        )

        // Bottom camera panel, shown while it is at least partly visible
        val panelAlpha = panelVisibility.value
        // At 0.005 the controls leave composition entirely; at 0.5 they stay and are drawn at half
        // alpha by the graphics layer.
        if (panelAlpha > 0.01f && captureSession != null) {
            val lensFacingFlow = recordingViewModel?.lensFacing
            // collectAsState is only called when a view model exists; without one, lensFacingState
            // is null and the lens falls back to BACK.
            val lensFacingState = if (lensFacingFlow == null) null else lensFacingFlow.collectAsState()
            val lensFacing = lensFacingState?.value ?: LensFacing.BACK
            // Alignment needs the scope because Modifier.align is a BoxScope extension. Clipping
            // before the background keeps the fill inside the rounded top corners.
            Box(
                modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(PanelBackground, RectangleShape)
                    .graphicsLayer { alpha = panelVisibility.value },
            ) {
                val xrayActive = xrayMode.value
                val filter = selectedFilter.value
                // Reads the state holders when clicked, not when composed, so it sends the
                // settings current at tap time; expanded is a fixed constructor value.
                val onApplySettings: () -> Unit = {
                    feedback.click()
                    captureSession.applySettings(
                        expanded, detectionEnabled.value, sensitivity.value, selectedFilter.value,
                        filterStrength.value, contrast.value, brightness.value, saturation.value,
                    )
                }
                // Marks capturing before the export starts, then calls the external onCapture
                // after handing off to imageExporter.
                val onCaptureClick: () -> Unit = {
                    capturing.value = true
                    imageExporter.capture(captureSession, xrayMode.value)
                    onCapture()
                }
                // Passes the lens value captured during this composition; the view model is
                // notified even when there is no recording view model.
                val onSwitchLens: () -> Unit = {
                    recordingViewModel?.switchLens(lensFacing)
                    viewModel.onLensSwitched()
                }
                val onResetFilter: () -> Unit = { viewModel.resetFilter(selectedFilter) }
                val onShowFilters = remember { { showFilterSheet.value = true } }
                CameraControls(
                    expanded, xrayActive, filter, onApplySettings, onCaptureClick, onSwitchLens, onResetFilter,
                    onShowFilters, onOpenGallery, onOpenSettings, Modifier.navigationBarsPadding(),
                )
            }
        }

        // The sheet is shown only when the flag is set and a capture session exists. Dismissal
        // goes through captureSession.closeSheet instead of clearing showCameraSheet here.
        val cameraSheetVisible = showCameraSheet.value && captureSession != null
        val onDismissCameraSheet: () -> Unit = { captureSession?.closeSheet() }
        // Updates local state first, then forwards the new flag with the sensitivity current at
        // that moment.
        val onDetectionChange: (Boolean) -> Unit = { enabled ->
            detectionEnabled.value = enabled
            captureSession?.setDetection(enabled, sensitivity.value)
        }
        val deviceSelection = panelState.deviceSelection
        val onRefreshDevices: () -> Unit = { panelState.refreshDevices() }
        val onStopScan: () -> Unit = { panelState.stopScan() }
        val onSelectDevice: (DeviceInfo) -> Unit = { device -> panelState.selectDevice(device) }
        val onStartScan: () -> Unit = { panelState.startScan() }
        // Without a connection the sheet gets null status, whatever deviceStatus holds.
        val status = if (deviceConnection != null) deviceStatus.value else null
        val sheetThreshold = threshold.value
        // The save call is skipped when there is no connection, but the panel is still marked
        // calibrated and the view model notified. The threshold is read at call time.
        val onSaveCalibration: (String, Float, Boolean) -> Unit = { name, value, notify ->
            deviceConnection?.saveCalibration(name, value, notify, metricUnits, threshold.value)
            panelState.markCalibrated()
            viewModel.onCalibrated()
        }
        val onRename: (String) -> Unit = { name -> deviceConnection?.rename(name) }
        val onAutoConnectChange: (Boolean) -> Unit = { enabled -> deviceConnection?.setAutoConnect(enabled) }
        val onConnect: () -> Unit = { deviceConnection?.connect() }
        val onDisconnect: () -> Unit = { deviceConnection?.disconnect() }
        // Always composed; visibility is decided inside DeviceSheet from cameraSheetVisible.
        DeviceSheet(
            cameraSheetVisible, onDismissCameraSheet, onDetectionChange, deviceSelection.devices,
            deviceSelection.selected, onRefreshDevices, onStopScan, onSelectDevice, onStartScan, status,
            metricUnits, sheetThreshold, viewModel, onSaveCalibration, onRename, onAutoConnectChange, onConnect,
            onDisconnect,
        )

        // Receives the holders themselves rather than their values, so the dialogs can both read
        // and close them.
        SettingsDialogs(showInfo, showHelp, showSettings, showReset, showExport, showCalibration, viewModel)

        val consentVisible = showConsent.value
        val shareVisible = showShareDialog.value
        // Shares through panel state with the connection, which may be null, and then closes the
        // dialog.
        val onConfirmShare: () -> Unit = {
            panelState.share(deviceConnection, exportFileName)
            showShareDialog.value = false
        }
        val onDismissShare = remember { { showShareDialog.value = false } }
        val renameVisible = showRename.value
        // Saves the profile with the current threshold and sensitivity, closes the rename dialog
        // and reuses the entered name as the toast text.
        val onConfirmRename: (String) -> Unit = { name ->
            viewModel.saveProfile(name, deviceName, threshold.value, sensitivity.value)
            showRename.value = false
            toastMessage.value = name
        }
        val onDismissRename = remember { { showRename.value = false } }
        val tutorialVisible = showTutorial.value
        val ratingVisible = showRating.value
        // Rating closes only after the view model has been told.
        val onRate: () -> Unit = {
            viewModel.rate()
            showRating.value = false
        }
        // Gets a bottom-centre aligned modifier built from the caller's scope, matching the camera
        // panel's placement.
        PanelDialogs(
            consentVisible, shareVisible, onConfirmShare, onDismissShare, readings.angle, consentStore,
            renameVisible, onConfirmRename, onDismissRename, tutorialVisible, captureSession, ratingVisible, onRate,
            with(scope) { Modifier.align(Alignment.BottomCenter) },
        )
    }
}
