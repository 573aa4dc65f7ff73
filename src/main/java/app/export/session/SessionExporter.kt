package app.export.session

import app.csv.SessionExporter.buildExportText
import app.csv.SessionExporter.buildFileName
import app.export.ExportContext
import app.export.ExportFailure
import app.export.ExportSuccess
import app.export.ShareCsvTask
import app.player.LogLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the loaded session's data as a CSV file.
 */
internal class SessionExporter(
    private val viewModel: SessionDetailViewModel,
    private val currentStateHolder: LoadedStateHolder,
    private val context: ExportContext,
) {

    /**
     * Export session data to CSV file.
     */
    suspend fun export() {
        // The in-progress state is set before the try, so any non-cancellation outcome replaces
        // it; a cancelled export leaves it as ExportingData.
        viewModel.exportState.value = ShotLoggingState.ExportingData
        
        try {
            // Each source is read once here, and the CSV text is built from these values.
            val currentSession = currentStateHolder.session
            val samplesSnapshot = viewModel.sensorSamples.value
            val events = viewModel.patternEvents.value
            val patternCountsSnapshot = viewModel.patternCounts.value

            val scitUrlsSnapshot = viewModel.scitUrls.value
            val csvContent = buildExportText(
                session = currentSession,
                samples = samplesSnapshot,
                events = events,
                patternCounts = patternCountsSnapshot,
                scitUrls = scitUrlsSnapshot
            )
            val fileName = buildFileName(currentSession)
            // Only the share task runs on the IO dispatcher; the CSV text is built on the caller's
            // dispatcher.
            val result = withContext(Dispatchers.IO) {
                ShareCsvTask(context, fileName, csvContent)
            }
            
            when (result) {
                is ExportSuccess -> {
                    viewModel.exportState.value = ShotLoggingState.DataLoaded
                    if (viewModel.logger.shouldLog(LogLevel.Info)) {
                        viewModel.logger.info("Session exported successfully: $fileName")
                    }
                }
                is ExportFailure -> {
                    viewModel.exportState.value = ShotLoggingState.ExportFailed(result.message)
                    if (viewModel.logger.shouldLog(LogLevel.Error)) {
                        viewModel.logger.error("Export failed: ${result.message}")
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being reported as ExportFailed.
            throw e
        } catch (e: Exception) {
            // A null exception message falls back to "Export failed".
            val errorMsg = e.message ?: "Export failed"
            viewModel.exportState.value = ShotLoggingState.ExportFailed(errorMsg)
            if (viewModel.logger.shouldLog(LogLevel.Error)) {
                viewModel.logger.error("Export failed", e)
            }
        }
    }
}
