/*
 * Renders either the sensor screen or one calibration step from four untyped constructor slots
 * whose meaning depends on kind. For kind 0 the slots are cast to the sensor view model, recording
 * view model, video recorder and NavController. For any other kind they hold the start, close and
 * collecting callbacks and a result handler, and state is cast to CalibrationState to pick the
 * content for its subtype. A caller must fill every slot with the type its branch expects, or the
 * matching cast fails at runtime.
 */
package app.navigation.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.calibration.AnalyzingState
import app.calibration.CalibrationState
import app.calibration.CollectingState
import app.calibration.CompletedState
import app.calibration.DoneState
import app.calibration.FailedState
import app.calibration.IdleState
import app.calibration.SamplingState
import app.calibration.ui.analyzingContent
import app.calibration.ui.collectingContent
import app.calibration.ui.completedContent
import app.calibration.ui.failedContent
import app.calibration.ui.idleContent
import app.calibration.ui.samplingContent
import app.camera.session.VideoRecorder
import app.color.TimerColors
import app.export.session.MountingProfileViewModel
import app.export.session.RecordingViewModel
import app.sensor.SensorViewModel
import app.sensor.ui.SensorScreen
import app.strings.StringResourceKeys
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

// kind 0 renders the sensor destination; any other kind renders the calibration state passed in.
class ScreenContent(
    val list: Any?,
    val enterTransition: Any?,
    val filter: Any?,
    val navigateCallback: Any?,
    val kind: Int,
) {
    /**
     * The suppression covers the casts to function types, whose parameter types are erased and so
     * not checked.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: Any) {
        // state is read only by the calibration branch; scope by neither.
        when (kind) {
            0 -> {
                val viewModel = koinViewModel<MountingProfileViewModel>()
                val navController = navigateCallback as NavController
                val onStart: () -> Unit = { navController.popBackStack() }
                // Handler kind 1 opens SessionReport for the given session id.
                val onStop = remember(navController) { SessionRouteHandler(navController, 1) }
                val onBack: () -> Unit = { navController.navigateUp() }
                SensorScreen(
                    list as SensorViewModel,
                    enterTransition as RecordingViewModel,
                    filter as VideoRecorder,
                    viewModel,
                    onStart,
                    onStop,
                    onBack,
                )
            }
            else -> {
                // A state that is not a CalibrationState makes this cast throw before any content
                // is shown.
                val s = state as CalibrationState
                val onStart = list as () -> Unit
                val onClose = enterTransition as () -> Unit
                when (s) {
                    is IdleState -> idleContent(onStart, onClose)
                    is SamplingState -> samplingContent()
                    is CollectingState -> collectingContent(s, filter as () -> Unit)
                    is AnalyzingState -> analyzingContent()
                    is CompletedState -> {
                        // Here navigateCallback holds a result handler, not a NavController;
                        // onDone forwards the completed state's result to it whenever
                        // completedContent calls it.
                        val onResult = navigateCallback as (Any?) -> Unit
                        val onDone: () -> Unit = { onResult(s.result) }
                        completedContent(s.result, onDone, onClose)
                    }
                    is FailedState -> failedContent(s.errorMessage, onStart, onClose)
                    is DoneState -> {
                        // The done state shows only a centred muted label and takes no callbacks.
                        Box(
                            modifier = Modifier.padding(24.dp),
                            contentAlignment = Alignment.Center,
                        ) { Text(text = stringResource(StringResourceKeys.calibrationString8.value as StringResource), color = TimerColors.textMuted) }
                    }
                }
            }
        }
    }
}
