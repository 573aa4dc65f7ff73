package app.export.session

import app.player.LogLevel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareCardLambda(
    private val detectedScore: DetectedScore,
    private val viewModel: SessionReportViewModel,
) {
    /**
     * Any Exception from rendering or saving is logged and swallowed, so the caller sees no
     * failure.
     */
    suspend operator fun invoke() {
        try {
            val cardData =
                ShareCardData(
                    detectedScore = detectedScore.currentScore,
                    improvement = detectedScore.delta,
                    sessionId = detectedScore.recentScores,
                )
            val pngBytes =
                viewModel.shareCardRenderer
                    .renderShareCard(
                        cardData,
                    )
            val hashFragment =
                j7.l_2.O0(
                    8,
                    viewModel.sessionId,
                )
            // The name depends only on the session id, so sharing the same session twice produces
            // the same filename.
            val filename = "dralavel_pb_$hashFragment.png"
            val fileSaver = viewModel.fileSaver
            // The file write runs on the IO dispatcher, keeping blocking I/O off the caller's
            // thread.
            withContext(
                Dispatchers.IO,
                ShareImageCoroutine(fileSaver, filename, pngBytes),
            )
        } catch (e: Exception) {
            if (viewModel.logger.config.level <= LogLevel2.Error) {
                viewModel.logger.logToListeners(LogLevel2.Error, viewModel.logger.tag, "Failed to share breakthrough card", e)
            }
        }
    }
}
