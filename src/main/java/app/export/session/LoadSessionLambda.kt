/*
 * Loads a session report into the view model's state flows in a fixed order. The session comes
 * first, then two read-only database queries run through performSuspending outside a transaction,
 * then the loading flag is cleared and breakthrough detection runs. An exception at any step goes
 * to the catch, which logs it and clears the loading flag. States assigned before the failure keep
 * their new values.
 */
package app.export.session

import androidx.room.util.performSuspending
import app.player.LogLevel2
import app.xray.ui.QueryDispatcher

class LoadSessionLambda(
    private val viewModel: SessionReportViewModel,
) {
    suspend operator fun invoke() {
        try {
            val sessionId = viewModel.sessionId
            viewModel.sessionState.value =
                viewModel.sessionRepository
                    .getSession(sessionId)

            // Both queries receive the session id and a number, 10 here and 8 below. The recent
            // scores are assigned before the second query starts.
            val scores =
                performSuspending(
                    viewModel.sessionRepository.shotDao.database,
                    isReadOnly = true,
                    inTransaction = false,
                    QueryDispatcher(
                        sessionId,
                        10,
                    ),
                )
            viewModel.recentScoresState.value = scores

            val patternStats =
                performSuspending(
                    viewModel.sessionRepository.patternEventDao.database,
                    isReadOnly = true,
                    inTransaction = false,
                    QueryDispatcher(
                        sessionId,
                        8,
                    ),
                )
            viewModel.progressState.value = patternStats

            // Loading is cleared before detectBreakthrough runs, so a failure there still reaches
            // the catch, which clears the flag again.
            viewModel.loadingState.value = false

            // Detect new personal best
            viewModel.detectBreakthrough()
        } catch (e: Exception) {
            // The message is built and sent only when the logger's configured level is at or below
            // Error.
            if (viewModel.logger.config.level <= LogLevel2.Error) {
                viewModel.logger.logToListeners(
                    LogLevel2.Error,
                    viewModel.logger.tag,
                    "Failed to load session: ${viewModel.sessionId}",
                    e,
                )
            }
            viewModel.loadingState.value = false
        }
    }
}
