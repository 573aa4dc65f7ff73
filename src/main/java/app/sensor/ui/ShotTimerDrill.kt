package app.sensor.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.export.HapticFeedback
import app.export.TimerAudioPlayer
import app.export.session.RecordingViewModel
import app.feedback.rememberHapticFeedback
import app.recording.ui.CountdownOverlay
import app.sensor.MountingContract
import app.timer.CountdownDuration
import app.timer.TimerConfig

/**
 * Home's shot-timer drill: after a record tap with a countdown preset set
 * ([startShotTimerDrill]), the 3-2-1 overlay over Home, then the timed recording with its cues;
 * when its timer finishes the recorder stops it and Home opens its report, as after a stop tap.
 * Starts and stops of any recording give their feedback ([TimerSection]).
 */
@Composable
internal fun ShotTimerDrill(
    recordingViewModel: RecordingViewModel,
    hapticsEnabled: Boolean,
    audioEnabled: Boolean,
    countdown: CountdownDuration,
    isRecording: Boolean,
) {
    val haptics = rememberHapticFeedback()
    val player = remember { TimerAudioPlayer() }
    val countdownActive by recordingViewModel.countdownActive.collectAsState()
    LaunchedEffect(recordingViewModel, player) {
        BindPlayerCallbacksJob(recordingViewModel, player, haptics, null).invokeSuspend(Unit)
    }
    TimerSection(hapticsEnabled, audioEnabled, isRecording, countdown, haptics, player)
    CountdownOverlay(
        countdownActive, haptics, recordingViewModel::onCountdownComplete, recordingViewModel::cancelCountdown,
        Modifier.fillMaxSize().zIndex(1f),
    )
}

/**
 * A record tap with [countdown] set asks for the drill: the countdown, then a recording timed by
 * the preset, with a par warning 10 s before its end and the sound and haptics settings as its
 * cues. False when the preset is OFF.
 */
internal fun startShotTimerDrill(recordingViewModel: RecordingViewModel, settings: MountingContract, countdown: CountdownDuration): Boolean {
    if (countdown == CountdownDuration.OFF) return false
    recordingViewModel.startTimedCountdown(
        settings.getFloat("wobble_threshold", 2.5f),
        TimerConfig(
            countdown, countdown.seconds, 10,
            audioEnabled = settings.getBoolean("audio_feedback_enabled", false),
            hapticEnabled = settings.getBoolean("haptic_feedback_enabled", true),
        ),
    )
    return true
}

/**
 * Record start and stop feedback (HapticFeedbackEffect): a haptic tick on each edge and, with no
 * countdown set, the start or stop sound.
 */
@Composable
internal fun TimerSection(
    hapticsEnabled: Boolean,
    feedbackEnabled: Boolean,
    recording: Boolean,
    countdown: CountdownDuration,
    haptics: HapticFeedback,
    player: TimerAudioPlayer,
) {
    val runningState = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(recording) {
        HapticFeedbackEffect(recording, hapticsEnabled, feedbackEnabled, countdown, haptics, runningState, player).invoke(this)
    }
}
