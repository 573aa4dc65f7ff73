package app.export.session

suspend fun deleteSessionAction(owner: SessionListViewModel, targetSessionId: String) {
    owner.sessionRepository.deleteSession(targetSessionId)
    // The lock stops loadMoreSessions from reading the list size or total while they change below.
    owner.syncQueue.lock()
    try {
        owner.sessionItems.value = owner.sessionItems.value.filter { it.id != targetSessionId }
        // pageIndex holds the total session count, so one deletion lowers it by one.
        owner.pageIndex.value = owner.pageIndex.value - 1
        owner.filter.value = owner.filter.value - targetSessionId
        owner.isLoading.value = owner.sessionItems.value.size < owner.pageIndex.value
    } finally {
        owner.syncQueue.unlock()
    }
    owner.logger.i { "Session deleted: $targetSessionId" }
}
