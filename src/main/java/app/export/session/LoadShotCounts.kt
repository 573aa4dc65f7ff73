/*
 * Fetches shot counts for the given sessions and merges them into the shared map, where new
 * entries replace existing keys; failures are only logged.
 */
package app.export.session

import com.dralavel.app.data.db.TrainingSessionEntity

suspend fun loadShotCounts(viewModel: SessionListViewModel, sessions: List<TrainingSessionEntity>) {
    try {
        val sessionIds = sessions.map { it.id }
        val newCounts = viewModel.sessionRepository.countShotsBySession(sessionIds)
        viewModel._shotCounts.value = viewModel._shotCounts.value + newCounts
    } catch (exception: Exception) {
        viewModel.logger.e(exception) { "Failed to get shot counts" }
    }
}
