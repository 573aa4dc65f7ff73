/*
 * Builds the recording control bar, hosts the camera preview and runs the pre-recording countdown
 * overlay. RecordingScreen keeps no state except a pulse animation: it draws from the flags passed
 * in and sends every tap back through its callbacks. CameraPreview creates one PreviewView, gives
 * it to the VideoRecorder, then binds the preview to the current lifecycle owner and unbinds it
 * when it leaves composition. CountdownOverlay owns the seconds counter and restarts a
 * LaunchedEffect on each change, so HapticCountdownJob advances the count one step at a time until
 * it calls onCountdownComplete.
 */
package app.recording.ui

import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.session.VideoRecorder
import app.color.ColorRoles
import app.export.HapticFeedback
import app.strings.StringResources
import app.strings.StringResources2
import app.timer.CountdownDuration
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Recording control bar: camera preview buttons, countdown selector, record button,
 * sessions and settings buttons.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecordingScreen(
    isRecording: Boolean,
    isPreviewVisible: Boolean,
    countdown: CountdownDuration,

    onToggleRecording: () -> Unit,
    onToggleCameraPreview: () -> Unit,

    onPreviewClick: () -> Unit,
    onRecordLongPress: () -> Unit,
    onSwipe: () -> Unit,
    onSessionsClick: () -> Unit,
    onSettingsClick: () -> Unit,

    modifier: Modifier
) {
    // Pulsing scale applied to the record button while recording
    val infiniteTransition = rememberInfiniteTransition()
    // Scale grows from 1 to 1.15 over 600 ms, and RepeatMode.Restart snaps it back to 1 each cycle
    // instead of reversing. The transition runs all the time, but its value is only applied to the
    // record button while recording.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            tween(600, easing = FastOutSlowInEasing),
            RepeatMode.Restart
        )
    )

    // The outer Box only adds padding around the single Row that holds all the controls.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // SpaceBetween pushes the three child Rows apart: preview controls on the left, countdown
        // and record in the middle, sessions and settings on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each label reads a resource holder's value and casts it to StringResource; a value
            // of any other type throws ClassCastException during composition.
            val previewOnLabel = stringResource(StringResources.group2Item4.value as StringResource)
            val previewOffLabel = stringResource(StringResources.group2Item5.value as StringResource)
            val previewActionLabel = stringResource(StringResources.group2Item9.value as StringResource)

            // ---------- PREVIEW BUTTON ----------

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled while recording; LabelContent receives the visibility flag, both on/off
                // labels and the recording flag.
                IconButton(
                    onClick = onToggleCameraPreview,
                    modifier = Modifier.size(44.dp),
                    enabled = !isRecording
                ) {
                    LabelContent(isPreviewVisible, previewOnLabel, previewOffLabel, isRecording)
                }

                // This second button exists only while the preview is shown, and its click goes to
                // onPreviewClick, not to the toggle.
                if (isPreviewVisible) {
                    IconButton(
                        onClick = onPreviewClick,
                        modifier = Modifier.size(44.dp),
                        enabled = !isRecording
                    ) {
                        SwitchContent(previewActionLabel, isRecording)
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ---------- COUNTDOWN ----------

                val countdownLabel =
                    when (countdown.ordinal) {
                        // The label is chosen by the enum's ordinal, so it depends on the
                        // declaration order of CountdownDuration; ordinal 2, for example, shows
                        // entryString29. An enum with more than five constants reaches the else
                        // branch and throws NoWhenBranchMatchedException.
                        0 -> stringResource(StringResources2.timerString1.value as StringResource)
                        1 -> stringResource(StringResources2.entryString28.value as StringResource)
                        2 -> stringResource(StringResources2.entryString29.value as StringResource)
                        3 -> stringResource(StringResources2.entryString26.value as StringResource)
                        4 -> stringResource(StringResources2.timerString0.value as StringResource)
                        else -> throw NoWhenBranchMatchedException()
                    }

                // Drives both the highlighted background and the accent, semibold text below.
                val isCountdownSet = countdown != CountdownDuration.OFF

                // A tap calls onRecordLongPress and a long press calls onSwipe; both are disabled
                // while recording. The accent tint appears only when a countdown is set and no
                // recording is running.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            if (isCountdownSet && !isRecording) ColorRoles.accent.copy(alpha = 0.15f)
                            else ColorRoles.surface.copy(alpha = 0.5f)
                        )
                        .combinedClickable(
                            enabled = !isRecording,
                            role = Role.Button,
                            onLongClick = onSwipe,
                            onClick = onRecordLongPress
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Colour is checked in order, so recording wins: a set countdown during
                    // recording is drawn textDisabled but still SemiBold, because the weight
                    // checks only isCountdownSet.
                    Text(
                        text = countdownLabel,
                        color = if (isRecording) ColorRoles.textDisabled
                        else if (isCountdownSet) ColorRoles.accent
                        else ColorRoles.textSecondary,
                        fontSize = 13.sp,
                        fontWeight = if (isCountdownSet) FontWeight.SemiBold else FontWeight.Normal
                    )
                }

                // ---------- RECORD ----------

                Box(
                    modifier = if (isRecording) Modifier.scale(pulseScale) else Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike the preview and sessions buttons, this one has no enabled flag, so it
                    // stays clickable while recording. Recording gives it a filled accent
                    // background; otherwise it shows a 2 dp accent ring on the record background.
                    IconButton(
                        onClick = onToggleRecording,
                        modifier = Modifier
                            .testTag("record_button")
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(if (isRecording) ColorRoles.recordAccent else ColorRoles.recordBackground)
                            .then(
                                if (!isRecording) Modifier.border(2.dp, ColorRoles.recordAccent, CircleShape)
                                else Modifier
                            )
                    ) {
                        IconContent(isRecording)
                    }
                }
            }

            // Read here because stringResource must run inside composition before the Row that
            // uses it.
            val sessionsLabel = stringResource(StringResources.group2Item15.value as StringResource)

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ---------- SESSIONS ----------

                IconButton(
                    onClick = onSessionsClick,
                    modifier = Modifier
                        .testTag("sessions_tab")
                        .size(44.dp),
                    enabled = !isRecording
                ) {
                    // Sessions is disabled while recording, but the settings button below passes
                    // no enabled flag and stays active.
                    SwitchContent(sessionsLabel, isRecording)
                }

                // ---------- SETTINGS ----------

                IconButton(
                    onClick = onSettingsClick,
                    modifier = Modifier
                        .testTag("settings_button")
                        .size(44.dp)
                ) {
                    SettingsIcon()
                }
            }
        }
    }
}

/**
 * Hosts the CameraX preview view and hands it to the [videoRecorder].
 */
@Composable
fun CameraPreview(
    modifier: Modifier,
    videoRecorder: VideoRecorder
) {
    // Used as the DisposableEffect key, so a different owner leads to an unbind followed by a new
    // bind.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The view is created once per entry into composition and assigned to
    // videoRecorder.previewView in composition. That happens before the effect below calls
    // bindPreview, so the recorder already holds the view when binding. COMPATIBLE mode makes
    // CameraX render through a TextureView.
    val previewView = remember {
        PreviewView(videoRecorder.context).also {
            videoRecorder.previewView = it
            it.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }

    // Leaving composition, or getting a new lifecycle owner, calls unbindPreview before any new
    // bindPreview.
    DisposableEffect(lifecycleOwner) {
        videoRecorder.bindPreview(lifecycleOwner)
        onDispose { videoRecorder.unbindPreview() }
    }

    // The factory returns the remembered instance, so AndroidView shows the same view that the
    // recorder was given.
    AndroidView(
        factory = { previewView },
        modifier = modifier
    )
}

/**
 * Countdown shown before recording starts; ticks with haptics and calls
 * [onCountdownComplete] when it reaches zero.
 */
@Composable
fun CountdownOverlay(
    visible: Boolean,
    haptics: HapticFeedback,
    onCountdownComplete: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier
) {
    // Remembered across recompositions so the count survives each tick; it starts at 3.
    val secondsLeft = remember { mutableIntStateOf(3) }

    // Each time visible turns true the count goes back to 3, so a second countdown does not start
    // from an earlier value.
    LaunchedEffect(visible) {
        if (visible) secondsLeft.intValue = 3
    }

    // Keyed on the count, so every decrement cancels this effect and launches a new one for the
    // next step. Trace: 3 vibrates, waits 1 s and becomes 2; then 2 becomes 1 and 1 becomes 0; at
    // 0 it ticks, waits 300 ms and calls onCountdownComplete. If visible becomes false during a
    // delay, the effect is cancelled before it decrements.
    LaunchedEffect(visible, secondsLeft.intValue) {
        HapticCountdownJob(visible, haptics, onCountdownComplete, secondsLeft)
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(200)),
        exit = fadeOut(tween(200))
    ) {
        // The state object itself is passed in, so the content reads the current count when it
        // recomposes.
        CountdownContent(secondsLeft, onCancel)
    }
}
