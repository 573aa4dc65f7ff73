/*
 * Exports the currently loaded session as a CSV file and publishes progress and outcome through
 * the view model's exportState. export() marks the state as exporting, snapshots the session,
 * sensor samples, pattern events, shots and heart-rate samples, and builds the CSV text from them.
 * It then runs ShareCsvTask on the IO dispatcher and maps the returned value to a success or error
 * state, logging each outcome. Any exception other than cancellation becomes an error state.
 */
package app.export.session

import export.SessionExporter.Companion.buildExportText
import export.SessionExporter.Companion.buildFileName
import app.export.ExportContext
import app.export.ActiveRecording
import app.export.ErrorResult2
import app.export.ShareCsvTask
import co.touchlab.kermit.Severity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the loaded session's data as a CSV file.
 */
internal class SessionExporter(
    private val viewModel: SessionDetailViewModel,
    private val currentStateHolder: SessionDetailUiState.Success,
    private val context: ExportContext,
) {

    /**
     * Export session data to CSV file.
     */
    suspend fun export() {
        // Set before the try block, so the UI shows progress even when building the CSV fails;
        // each later branch replaces this value, except a cancellation, which is rethrown.
        viewModel.exportState.value = ExportState.Exporting
        
        try {
            val currentSession = currentStateHolder.session
            // Each flow is read once here, so the CSV reflects the values at this moment even if
            // the flows change while the file is written.
            val samplesSnapshot = viewModel.sensorSamples.value
            val events = viewModel.patternEvents.value
            val shotsSnapshot = viewModel.shots.value

            val heartRateSnapshot = viewModel._heartRateSamples.value
            // The CSV is built on the caller's dispatcher; only the task below moves to the IO
            // dispatcher.
            val csvContent = buildExportText(
                session = currentSession,
                samples = samplesSnapshot,
                shots = shotsSnapshot,
                patterns = events,
                hrSamples = heartRateSnapshot
            )
            val fileName = buildFileName(currentSession)
            val result = withContext(Dispatchers.IO) {
                ShareCsvTask(context, fileName, csvContent, null).invokeSuspend(Unit)
            }
            
            when (result) {
                // Success is recognised only by an exact match with this value; a failure arrives
                // as ErrorResult2 and carries its message.
                ActiveRecording.IGNORED_RETURN_VALUE -> {
                    viewModel.exportState.value = ExportState.Success
                    // Checking the minimum severity first means the message string is built only
                    // when it will be logged.
                    if (viewModel.logger.config.minSeverity <= Severity.Info) {
                        viewModel.logger.i("Session exported successfully: $fileName")
                    }
                }
                is ErrorResult2 -> {
                    viewModel.exportState.value = Error(result.message)
                    if (viewModel.logger.config.minSeverity <= Severity.Error) {
                        viewModel.logger.e("Export failed: ${result.message}")
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels; otherwise the broader Exception handler
            // below would swallow it and report an error.
            throw e
        } catch (e: Exception) {
            // Exceptions without a message fall back to the generic text.
            val errorMsg = e.message ?: "Export failed"
            viewModel.exportState.value = Error(errorMsg)
            if (viewModel.logger.config.minSeverity <= Severity.Error) {
                viewModel.logger.e("Export failed", e)
            }
        }
    }
}
