/*
 * Appends the next page of sessions while holding pageLock, so a deletion can't change the list
 * between reading the offset and storing the merged result. The offset is the number of items
 * already loaded. An empty page ends paging. Otherwise hasMore compares the merged size with the
 * total count, and shot counts for the new page load in a separate coroutine.
 */
package app.export.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun loadMoreSessions(viewModel: SessionListViewModel) {
    viewModel._isLoadingMore.value = true
    try {
        viewModel.pageLock.lock()
        try {
            val offset = viewModel._sessionItems.value.size
            val moreSessions = viewModel.sessionRepository.getSessions(offset)
            if (moreSessions.isNotEmpty()) {
                val merged = viewModel._sessionItems.value + moreSessions
                viewModel._sessionItems.value = merged
                viewModel._hasMore.value = merged.size < viewModel._totalSessionCount.value
                viewModel.viewModelScope.launch { loadShotCounts(viewModel, moreSessions) }
            } else viewModel._hasMore.value = false
        }
        finally {
            viewModel.pageLock.unlock()
        }
    } catch (exception: Exception) {
        viewModel.logger.e(exception) { "Failed to load more sessions" }
    } finally {
        // isLoadingMore is cleared even when the query or the lock throws.
        viewModel._isLoadingMore.value = false
    }
}
