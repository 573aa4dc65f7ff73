/*
 * Exports the session's video file and reports progress and outcome through the view model's
 * videoState. export() marks the state as exporting and derives an .mp4 file name from the
 * session's CSV file name. It then runs VideoExportTask on the IO dispatcher with the source path
 * and export options. Success and error results from the export layer are mapped to this package's
 * same-named state types and logged. Unexpected exceptions become an error state, and cancellation
 * is rethrown.
 */
package app.export.session

import export.SessionExporter.Companion.buildFileName
import app.export.ErrorResult
import app.export.SuccessResult
import app.export.VideoExporter as VideoExportOptions
import app.export.VideoExportTask
import co.touchlab.kermit.Severity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exporter for the session's video.
 *
 * The exported file takes the session's file name with an .mp4 extension.
 */
internal class VideoExporter(
    private val viewModel: SessionDetailViewModel,
    private val currentStateHolder: SessionDetailUiState.Success,
    private val exportOptions: VideoExportOptions,
    private val videoPath: String,
) {

    /**
     * Exports the video on the IO dispatcher and publishes the outcome.
     */
    suspend fun export() {
        // Set before the try block, so progress shows even if deriving the file name fails.
        viewModel.videoState.value = VideoState.Exporting
        
        try {
            // Every occurrence of ".csv" is replaced, not only the extension, e.g. "run.csv"
            // becomes "run.mp4".
            val fileName = buildFileName(currentStateHolder.session).replace(
                ".csv",
                ".mp4"
            )
            
            val result = withContext(Dispatchers.IO) {
                VideoExportTask(videoPath, exportOptions, fileName, null).invokeSuspend(Unit)
            }
            
            when (result) {
                is SuccessResult -> {
                    // The fully qualified name selects this package's state type, because the
                    // simple name refers to the imported export-layer result.
                    viewModel.videoState.value = app.export.session.SuccessResult(result.exportedPath)
                    if (viewModel.logger.config.minSeverity <= Severity.Info) {
                        viewModel.logger.i("Video exported successfully: ${result.exportedPath}")
                    }
                }
                is ErrorResult -> {
                    viewModel.videoState.value = app.export.session.ErrorResult(result.message)
                    if (viewModel.logger.config.minSeverity <= Severity.Error) {
                        viewModel.logger.e("Video export failed: ${result.message}")
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels instead of being reported as a failed
            // export.
            throw e
        } catch (e: Exception) {
            // Exceptions without a message fall back to the generic text.
            val errorMsg = e.message ?: "Export failed"
            viewModel.videoState.value = app.export.session.ErrorResult(errorMsg)
            if (viewModel.logger.config.minSeverity <= Severity.Error) {
                viewModel.logger.e("Video export failed", e)
            }
        }
    }
}
