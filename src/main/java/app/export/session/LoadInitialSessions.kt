package app.export.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun loadInitialSessions(owner: SessionListViewModel) {
    // isLoadingFirst stays true only while this first load runs; finally clears it even on failure.
    owner._isLoadingFirst.value = true
    try {
        val totalSessionCount = owner.sessionRepository.getSessionCount()
        // The total count is compared with the list size to tell whether more remain.
        owner._totalSessionCount.value = totalSessionCount
        val sessions = owner.sessionRepository.getSessions(0)
        owner._sessionItems.value = sessions
        owner._hasMore.value = sessions.size < totalSessionCount
        // Shot counts load in a separate coroutine, so this returns without waiting for them.
        owner.viewModelScope.launch { loadShotCounts(owner, sessions) }
    } catch (exception: Exception) {
        owner.logger.e(exception) { "Failed to load initial sessions" }
    } finally {
        owner._isLoadingFirst.value = false
    }
}
