package app.export.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun loadMoreSessions(viewModel: SessionListViewModel) {
    viewModel.isSyncing.value = true
    try {
        // Held across reading the offset and appending, so a deletion cannot shift the list in
        // between.
        viewModel.syncQueue.lock()
        try {
            val offset = viewModel.sessionItems.value.size
            val moreSessions = viewModel.sessionRepository.getSessions(offset)
            // An empty page stops further loading even if the stored total is larger.
            if (moreSessions.isNotEmpty()) {
                val merged = viewModel.sessionItems.value + moreSessions
                viewModel.sessionItems.value = merged
                viewModel.isLoading.value = merged.size < viewModel.pageIndex.value
                viewModel.viewModelScope.launch { loadShotCounts(viewModel, moreSessions) }
            } else viewModel.isLoading.value = false
        }
        finally {
            viewModel.syncQueue.unlock()
        }
    } catch (exception: Exception) {
        viewModel.logger.e(exception) { "Failed to load more sessions" }
    } finally {
        // isSyncing is cleared even when the query or the lock throws.
        viewModel.isSyncing.value = false
    }
}
