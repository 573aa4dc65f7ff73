/*
 * Acts on one pending StartBothCommand from the UI. It returns navigation to Home, starts an
 * immediate video recording linked to the command's group session, and replies to the sender
 * through the handler. The ACK or NACK is launched as a coroutine on the given scope. Pending
 * commands are cleared synchronously whatever the outcome.
 */
package app.sensor.ui

import androidx.compose.runtime.State as a0_2
import androidx.navigation.NavController
import app.export.session.RecordingViewModel
import app.recording.RemoteRecordingHandler
import com.dralavel.app.presentation.navigation.Home
import com.dralavel.shared.sync.StartBothCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a pending StartBothCommand and reports success or failure through the repository.
 */
internal fun handleStartBothCommand(
    navController: NavController,
    recorder: RecordingViewModel,
    scope: CoroutineScope,
    repository: RemoteRecordingHandler,
    pendingCommand: a0_2<StartBothCommand?>
) {
    // With nothing pending there is nothing to do; the command is read once into a local, so this
    // run works on that single snapshot.
    val cmd = pendingCommand.value ?: return

    // Lazy logging: the message is only built when Info is enabled
    SensorUiScreen.logger.i { "Handling StartBothCommand via UI (tripod mode, groupSessionId=${cmd.groupSessionId})" }

    try {
        // Navigates only when a back stack entry exists; popping non-inclusively up to Home with
        // launchSingleTop leaves one Home on top instead of stacking another.
        navController.currentBackStackEntry?.let { navController.navigate(Home.INSTANCE) { launchSingleTop = true; popUpTo<Home> { inclusive = false } } }
        // If navigation or this start throws, the catch sends a failure reply instead of the ACK.
        recorder.startRecordingImmediate(cmd.threshold, cmd.groupSessionId, includeVideo = true)
        // Send ACK after successful start
        scope.launch {
            repository.sendMessage(cmd.messageId, success = true, errorMessage = null)
        }
        SensorUiScreen.logger.i { "Phone video recording started (tripod mode, linked with watch groupId=${cmd.groupSessionId})" }
    } catch (e: Exception) {
        SensorUiScreen.logger.e(e) { "Failed to start tripod recording via UI" }
        // Send NACK with error
        scope.launch {
            repository.sendMessage(cmd.messageId, success = false, errorMessage = e.message)
        }
    } finally {
        // Runs on both paths and may run before the launched reply is sent, so a failed command is
        // dropped rather than retried.
        repository.clearPendingCommands()
    }
}
