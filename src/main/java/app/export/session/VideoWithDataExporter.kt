/*
 * Exports the session's video together with its CSV data and reports progress and outcome through
 * videoState. export() marks the state as exporting and snapshots the session, samples, events,
 * shots and heart-rate samples. It builds the CSV text and a base file name, then passes both to
 * VideoWithDataExportTask on the IO dispatcher. The export-layer success and error results are
 * mapped to this package's state types and logged. Other exceptions become an error state, and
 * cancellation is rethrown.
 */
package app.export.session

import export.SessionExporter.Companion.buildExportText
import export.SessionExporter.Companion.buildFileName
import app.export.ErrorResult
import app.export.SuccessResult
import app.export.VideoExporter as VideoExportOptions
import app.export.VideoWithDataExportTask
import co.touchlab.kermit.Severity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exporter for video with data export.
 *
 * Exports the session's video along with its CSV data.
 */
internal class VideoWithDataExporter(
    private val viewModel: SessionDetailViewModel,
    private val currentStateHolder: SessionDetailUiState.Success,
    private val exportOptions: VideoExportOptions,
    private val videoPath: String,
) {

    /**
     * Export video with data file.
     * The CSV content is built first, then handed to the export on the IO dispatcher.
     */
    suspend fun export() {
        // Update state before dispatch
        viewModel.videoState.value = VideoState.Exporting
        
        try {
            val session = currentStateHolder.session
            // The flows are read once, so the video and the CSV share one consistent set of data.
            val samples = viewModel.sensorSamples.value
            val events = viewModel.patternEvents.value
            val shots = viewModel.shots.value
            // Only a trailing ".csv" is stripped, e.g. "run.csv" becomes "run". A name without
            // that suffix is passed on unchanged.
            val fileName = buildFileName(session).removeSuffix(".csv")
            // The CSV is built on the caller's dispatcher before the switch, with the heart-rate
            // samples read directly from the view model's backing flow.
            val csvContent = buildExportText(
                session = session,
                samples = samples,
                shots = shots,
                patterns = events,
                hrSamples = viewModel._heartRateSamples.value
            )
            
            // The task receives the source video, the base name, the options and the finished CSV
            // text; the dispatcher switch keeps this file work off the calling thread.
            val result = withContext(Dispatchers.IO) {
                VideoWithDataExportTask(videoPath, fileName, exportOptions, csvContent, null).invokeSuspend(Unit)
            }
            
            when (result) {
                is SuccessResult -> {
                    // The qualified name selects this package's state type rather than the
                    // imported export-layer result.
                    viewModel.videoState.value =
                        app.export.session.SuccessResult(result.exportedPath)
                    if (viewModel.logger.config.minSeverity <= Severity.Info) {
                        viewModel.logger.i("Video with data exported successfully: ${result.exportedPath}")
                    }
                }
                is ErrorResult -> {
                    viewModel.videoState.value =
                        app.export.session.ErrorResult(result.message)
                    if (viewModel.logger.config.minSeverity <= Severity.Error) {
                        viewModel.logger.e("Video with data export failed: ${result.message}")
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being shown as a failed export.
            throw e
        } catch (e: Exception) {
            // Exceptions without a message fall back to the generic text.
            val errorMsg = e.message ?: "Export failed"
            viewModel.videoState.value = app.export.session.ErrorResult(errorMsg)
            if (viewModel.logger.config.minSeverity <= Severity.Error) {
                viewModel.logger.e("Video with data export failed", e)
            }
        }
    }
}
