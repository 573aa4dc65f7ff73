package app.export.session

suspend fun deleteSessionAction(owner: SessionListViewModel, targetSessionId: String) {
    owner.sessionRepository.deleteSession(targetSessionId)
    // The lock stops loadMoreSessions from reading the list size or total while they change below.
    owner.syncQueue.lock()
    try {
        owner._sessionItems.value = owner._sessionItems.value.filter { it.id != targetSessionId }
        // pageIndex holds the total session count, so one deletion lowers it by one.
        owner._pageIndex.value = owner._pageIndex.value - 1
        owner._filter.value = owner._filter.value - targetSessionId
        owner._isLoading.value = owner._sessionItems.value.size < owner._pageIndex.value
    } finally {
        owner.syncQueue.unlock()
    }
    owner.logger.i { "Session deleted: $targetSessionId" }
}
