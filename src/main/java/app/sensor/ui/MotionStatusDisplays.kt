/*
 * Lays out the motion screen's overlay inside a Box. A profile badge, a level bar and onboarding
 * tooltips sit in a top band; the stability gauge, readout, timeout and shot feedback are stacked
 * around the centre; transient banners sit at the top. Top-band items fade together through
 * barAlpha and are left out at or below 0.01. Each tooltip shows only while the tag queue holds
 * its own tag. Top-band positions come from topBandOffset, which clears both the status bar and
 * any extra band height; banner positions come from transientTopBandOffset, which adds a
 * per-MovementState offset.
 */
package app.sensor.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.camera.CameraError
import app.levelbar.CantTooltipAnchor
import app.levelbar.LevelBar
import app.levelbar.ProfileBadge
import app.levelbar.ReadoutTopPadding
import app.levelbar.ShotFeedback
import app.levelbar.StabilityIndicator
import app.levelbar.StabilityReadout
import app.levelbar.TimeoutIndicator
import app.levelbar.TooltipHorizontalPadding
import app.sensor.SensorSample
import app.strings.Strings
import app.tooltips.SensorTag
import app.sensor2.TagQueue
import com.galvotix.sensorkit.analysis.StabilityState
import crosshair.VisualFeedbackSettings

/**
 * Vertical spacings for the top band. TopBandGap is the same value as TopBandPadding, so changing
 * the padding also moves the level bar.
 */
val TopBandRowHeight = 76.dp
val TopBandPadding = 8.dp
val TopBandGap = TopBandPadding
val TopBandLevelHeight = 70.dp
/**
 * The gauge tooltip sits this far below the screen centre, and the record tooltip this far above
 * the navigation bar.
 */
val TopBandGaugeOffset = 132.dp
val TopBandRecordOffset = 88.dp

@Composable
fun BoxScope.MotionScreenStatusDisplays(
    sensorSample: SensorSample?,
    showBadge: Boolean,
    barAlpha: Float,
    levelMin: Float,
    levelMax: Float,
    levelFlag1: Boolean,
    levelFlag2: Boolean,
    levelFlag3: Boolean,
    levelAction: (() -> Unit)?,
    driftOffsetA: Float,
    driftOffsetB: Float,
    driftOffsetC: Float,
    stabilityLabel: String?,
    driftOffsetD: Float,
    driftFlag1: Boolean,
    driftFlag2: Boolean,
    driftOffsetE: Float,
    currentMovementState: StabilityState,
    visualSettings: VisualFeedbackSettings?,
    driftFlag3: Boolean,
    timeoutMs: Long,
    timeoutOffset: Float,
    shotCount: Int,
    shotFlag: Boolean,
    shotOffset: Float,
    shotFlag2: Boolean,
    shotOffset2: Float,
    shotFlag3: Boolean,
    driftDirection: String,
    shotMessage: String?,
    onShotMessageDismissed: () -> Unit,
    errorMessage: String?,
    onDismissError: () -> Unit,
    unitToastMessage: String?,
    onDismissUnitToast: () -> Unit,
    sensorErrorMessage: String?,
    onDismissSensorError: () -> Unit,
    cameraError: CameraError?,
    onDismissCameraError: () -> Unit,
    videoFailure: Boolean,
    videoRecovered: Boolean,
    onDismissVideoFailure: () -> Unit,
    thresholdCapturedMessage: String?,
    onDismissThresholdCaptured: (() -> Unit)?,
    tagQueue: TagQueue?,
    topBandExtraHeight: Dp
) {
    // A null queue or an empty pending tag gives null here, so no tooltip shows. Only one tag can
    // match at a time, so at most one of the three flags is true.
    val pendingTag = tagQueue?.pendingTag?.value
    val showCantTooltip = barAlpha > 0.01f && pendingTag == SensorTag.CANT
    val showGaugeTooltip = barAlpha > 0.01f && pendingTag == SensorTag.GAUGE
    val showRecordTooltip = barAlpha > 0.01f && pendingTag == SensorTag.RECORD

    val statusBars = WindowInsets.statusBars
    val density = LocalDensity.current
    // Converts the status bar's top inset from pixels to dp with the current density, so it can be
    // compared with the dp offsets below.
    val topInset = with(density) { statusBars.getTop(density).toDp() }
    // Each item gets the same base (the status bar or the extra band, whichever is lower) plus its
    // own spacing: badge 70 dp, level bar 8 dp, cant tooltip 76 dp.
    val badgeTop = topBandOffset(TopBandLevelHeight, topBandExtraHeight, topInset)
    val levelBarTop = topBandOffset(TopBandGap, topBandExtraHeight, topInset)
    val tooltipTop = topBandOffset(TopBandRowHeight, topBandExtraHeight, topInset)

    // The badge needs both the caller's flag and a visible bar; graphicsLayer then applies
    // barAlpha so it fades in step with the bar.
    if (showBadge && barAlpha > 0.01f) {
        ProfileBadge(
            sensorSample = sensorSample,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = badgeTop)
                .testTag("top_band_profile_badge")
                .graphicsLayer { alpha = barAlpha }
        )
    }

    if (barAlpha > 0.01f) {
        // levelMin and levelMax go into LevelBar's bar and picker alpha parameters, and levelFlag2
        // and levelFlag3 into its tooltip flags. The outer barAlpha fade is applied separately
        // through graphicsLayer.
        LevelBar(
            barAlpha = levelMin,
            pickerAlpha = levelMax,
            showZeroOnly = levelFlag1,
            compact = false,
            settings = visualSettings,
            showCantTooltip = levelFlag2,
            showGaugeTooltip = levelFlag3,
            onBarClick = levelAction,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = levelBarTop)
                .testTag("top_band_level_bar")
                .graphicsLayer { alpha = barAlpha }
        )
    }

    // Unlike the bar, the anchor is always composed and its visibility comes from showCantTooltip.
    // Dismissing it calls the tag queue for CANT, and does nothing when there is no queue.
    CantTooltipAnchor(
        visible = showCantTooltip,
        message = Strings.profileValue27,
        onDismiss = { tagQueue?.dismiss(SensorTag.CANT) },
        tooltipId = "cant",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = tooltipTop)
            .fillMaxWidth()
            .padding(horizontal = TooltipHorizontalPadding)
            .testTag("top_band_cant_tooltip")
            .graphicsLayer { alpha = barAlpha }
    )

    // Drawn whatever barAlpha is. The highlight argument is true only when both driftFlag1 and
    // driftFlag2 are set, and the same combined flag is passed to StabilityReadout so the two stay
    // consistent.
    StabilityIndicator(
        driftOffsetB,
        levelMin,
        driftOffsetC,
        levelMax,
        driftOffsetD,
        220.dp,
        driftFlag1 && driftFlag2,
        driftOffsetE,
        false,
        currentMovementState,
        visualSettings,
        Modifier.align(Alignment.Center)
    )

    // The gauge tooltip is centred and pushed 132 dp down, so it appears below the gauge drawn at
    // the centre.
    CantTooltipAnchor(
        visible = showGaugeTooltip,
        message = Strings.profileValue28,
        onDismiss = { tagQueue?.dismiss(SensorTag.GAUGE) },
        tooltipId = "gauge",
        modifier = Modifier
            .align(Alignment.Center)
            .padding(top = TopBandGaugeOffset)
            .graphicsLayer { alpha = barAlpha }
    )

    // Shares driftOffsetB, driftOffsetC, the movement state and the combined drift flag with the
    // indicator, and sits ReadoutTopPadding below the centre with 24 dp side margins.
    StabilityReadout(
        driftOffsetB,
        driftOffsetC,
        stabilityLabel,
        currentMovementState,
        driftFlag1 && driftFlag2,
        driftOffsetE,
        visualSettings,
        driftOffsetA,
        Modifier
            .align(Alignment.Center)
            .padding(top = ReadoutTopPadding)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    )

    // The timeout and shot feedback rows are stacked 400 dp and 480 dp below the centre, so both
    // offsets must change together to keep their order.
    TimeoutIndicator(
        driftFlag3,
        timeoutMs,
        timeoutOffset,
        shotCount,
        Modifier.align(Alignment.Center).padding(top = 400.dp)
    )

    // The first argument is the inverse of shotFlag.
    ShotFeedback(
        !shotFlag,
        shotOffset,
        driftOffsetC,
        shotFlag2,
        shotOffset2,
        shotFlag3,
        driftDirection,
        shotMessage,
        onShotMessageDismissed,
        Modifier.align(Alignment.Center).padding(top = 480.dp)
    )

    // The record tooltip is anchored to the bottom instead of the top band: it sits above the
    // navigation bar inset plus 88 dp.
    CantTooltipAnchor(
        visible = showRecordTooltip,
        message = Strings.profileValue29,
        onDismiss = { tagQueue?.dismiss(SensorTag.RECORD) },
        tooltipId = "record",
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding()
            .padding(bottom = TopBandRecordOffset)
            .graphicsLayer { alpha = barAlpha }
    )

    // Every banner is top-centred and takes its offset and test tag from its own MovementState, so
    // the kinds do not overlap. This one keeps DismissibleBanner's defaults for timeout, tone and
    // warning.
    DismissibleBanner(
        message = errorMessage,
        onDismiss = onDismissError,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = transientTopBandOffset(MovementState.ERROR, topBandExtraHeight))
            .testTag(transientTag(MovementState.ERROR))
    )

    // The unit toast is neutral and auto-dismisses after 2 s; the sensor error below stays for 10
    // s as an error-toned warning.
    DismissibleBanner(
        message = unitToastMessage,
        onDismiss = onDismissUnitToast,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = transientTopBandOffset(MovementState.UNIT_TOAST, topBandExtraHeight))
            .testTag(transientTag(MovementState.UNIT_TOAST)),
        autoDismissMs = 2000L,
        tone = BannerTone.NEUTRAL,
        warning = false
    )

    DismissibleBanner(
        message = sensorErrorMessage,
        onDismiss = onDismissSensorError,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = transientTopBandOffset(MovementState.SENSOR_ERROR, topBandExtraHeight))
            .testTag(transientTag(MovementState.SENSOR_ERROR)),
        autoDismissMs = 10000L,
        tone = BannerTone.ERROR,
        warning = true
    )

    // The safe call turns a null cameraError into a null message.
    DismissibleBanner(
        message = cameraError?.displayMessage(),
        onDismiss = onDismissCameraError,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = transientTopBandOffset(MovementState.CAMERA_ERROR, topBandExtraHeight))
            .testTag(transientTag(MovementState.CAMERA_ERROR)),
        autoDismissMs = 8000L,
        tone = BannerTone.ERROR,
        warning = true
    )

    // The video banner has a message only while the failure is unrecovered; once videoRecovered is
    // true it gets null.
    DismissibleBanner(
        message = if (videoFailure && !videoRecovered) {
            "Video recording failed - recording sensor data only"
        } else {
            null
        },
        onDismiss = onDismissVideoFailure,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = transientTopBandOffset(MovementState.VIDEO_FAILURE, topBandExtraHeight))
            .testTag(transientTag(MovementState.VIDEO_FAILURE)),
        autoDismissMs = 6000L,
        tone = BannerTone.WARNING,
        warning = true
    )

    // The threshold-captured banner is a short success notice, and its dismiss callback may be
    // null.
    DismissibleBanner(
        message = thresholdCapturedMessage,
        onDismiss = onDismissThresholdCaptured,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = transientTopBandOffset(MovementState.THRESHOLD_CAPTURED, topBandExtraHeight))
            .testTag(transientTag(MovementState.THRESHOLD_CAPTURED)),
        autoDismissMs = 2500L,
        tone = BannerTone.SUCCESS,
        warning = false
    )
}

// Places content below whichever is lower: the status bar inset or the extra top band.
fun topBandOffset(
    tooltipAlpha: Dp,
    occupiedHeight: Dp,
    animatableAlpha: Dp
): Dp {
    // Extra band height counts only when positive, and then with TopBandPadding above it; zero or
    // negative height contributes nothing.
    val supportingHeight = if (occupiedHeight > 0.dp) {
        TopBandPadding + occupiedHeight
    } else {
        0.dp
    }
    // Example: inset 24 dp, band 0 gives max(24, 0) = 24, plus 70 gives 94 dp. With band 40,
    // max(24, 8 + 40) = 48, plus 70 gives 118 dp.
    val baseOffset = maxOf(animatableAlpha, supportingHeight)
    return baseOffset + tooltipAlpha
}

/**
 * Example: MovementState.ERROR gives "top_band_transient_error"; tests find each banner by this
 * tag.
 */
fun transientTag(kind: MovementState): String =
    "top_band_transient_${kind.name.lowercase()}"

// Top offset of a transient banner, shifted down when an extra top band is present.
fun transientTopBandOffset(
    occupiedHeight: MovementState,
    baseYOffset: Dp
): Dp {
    // Unlike topBandOffset, this has no status-bar term: a zero band gives just the kind's own
    // offset, while a 40 dp band adds 48 dp to it.
    val supportingHeight = if (baseYOffset > 0.dp) {
        TopBandPadding + baseYOffset
    } else {
        0.dp
    }
    return supportingHeight + occupiedHeight.offset
}
