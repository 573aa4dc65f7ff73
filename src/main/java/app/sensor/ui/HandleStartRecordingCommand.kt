/*
 * Acts on one pending StartRecordingCommand. When the command asks for video, it first returns
 * navigation to Home. It then starts recording immediately at the command's threshold, with or
 * without video, and replies to the sender through the handler. Replies run as coroutines on the
 * given scope, and pending commands are cleared in every case.
 */
package app.sensor.ui

import androidx.compose.runtime.State as a0_2
import androidx.navigation.NavController
import app.export.session.RecordingViewModel
import app.recording.RemoteRecordingHandler
import com.dralavel.app.presentation.navigation.Home
import com.dralavel.shared.sync.StartRecordingCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a pending StartRecordingCommand and reports success or failure through the repository.
 */
internal fun handleStartRecordingCommand(
    navController: NavController,
    recorder: RecordingViewModel,
    scope: CoroutineScope,
    repository: RemoteRecordingHandler,
    pending: a0_2<StartRecordingCommand?>
) {
    val cmd = pending.value ?: return

    // Lazy logging: the message is only built when Info is enabled
    SensorUiScreen.logger.i {
        // Read inside the lambda, so the preview flag is fetched only when the Info message is
        // actually built.
        val videoReady = recorder.cameraPreviewEnabled.value
        "Handling StartRecordingCommand via UI (preview=$videoReady, includeVideo=${cmd.includeVideo})"
    }

    try {
        // Audio-only commands leave navigation where it is.
        if (cmd.includeVideo) {
            navController.currentBackStackEntry?.let { navController.navigate(Home.INSTANCE) { launchSingleTop = true; popUpTo<Home> { inclusive = false } } }
        }
        // The two branches differ only in includeVideo; unlike the StartBothCommand path, no group
        // session id is passed.
        if (cmd.includeVideo) {
            recorder.startRecordingImmediate(cmd.threshold, includeVideo = true)
        } else {
            recorder.startRecordingImmediate(cmd.threshold, includeVideo = false)
        }
        // Send ACK after successful start
        scope.launch {
            repository.sendMessage(cmd.messageId, success = true, errorMessage = null)
        }
        SensorUiScreen.logger.i { "Phone recording started via UI with video support" }
    } catch (e: Exception) {
        SensorUiScreen.logger.e(e) { "Failed to start recording via UI" }
        // Send NACK with error
        scope.launch {
            // The NACK carries e.message, which can be null for exceptions without a message.
            repository.sendMessage(cmd.messageId, success = false, errorMessage = e.message)
        }
    } finally {
        // Cleared even after a failure, so the same command is not handled twice.
        repository.clearPendingCommands()
    }
}
