/*
 * Renders a share card for a detected score to PNG bytes and names the file from the first eight
 * characters of the session id. It then runs ShareImageCoroutine with the bytes on the IO
 * dispatcher. A failure at any step is logged at error severity and otherwise swallowed.
 */
package app.export.session

import co.touchlab.kermit.Severity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareCardLambda(
    private val detectedScore: DetectedScore,
    private val viewModel: SessionReportViewModel,
) {
    suspend operator fun invoke() {
        try {
            val cardData =
                ShareCardData(
                    currentScore = detectedScore.currentScore,
                    delta = detectedScore.delta,
                    recentScores = detectedScore.recentScores,
                )
            val pngBytes =
                viewModel.shareCardRenderer
                    .renderShareCard(
                        cardData,
                    )
            val hashFragment =
                viewModel.sessionId.take(
                    8,
                )
            // A session id shorter than eight characters is used whole, since take stops at the
            // end of the string.
            val filename = "dralavel_pb_$hashFragment.png"
            val fileSaver = viewModel.fileSaver
            withContext(
                Dispatchers.IO,
                ShareImageCoroutine(fileSaver, filename, pngBytes),
            )
        } catch (e: Exception) {
            if (viewModel.logger.config.minSeverity <= Severity.Error) {
                viewModel.logger.processLog(Severity.Error, viewModel.logger.tag, e, "Failed to share breakthrough card")
            }
        }
    }
}
