/*
 * Deletes a session in the repository first, then takes pageLock so paging can't interleave while
 * the session is removed from the loaded list and the shot counts, the total is lowered, and
 * hasMore is recomputed from the new sizes.
 */
package app.export.session

suspend fun deleteSessionAction(owner: SessionListViewModel, targetSessionId: String) {
    owner.sessionRepository.deleteSession(targetSessionId)
    owner.pageLock.lock()
    try {
        owner._sessionItems.value = owner._sessionItems.value.filter { it.id != targetSessionId }
        // One deletion lowers the total session count by one.
        owner._totalSessionCount.value = owner._totalSessionCount.value - 1
        owner._shotCounts.value = owner._shotCounts.value - targetSessionId
        owner._hasMore.value = owner._sessionItems.value.size < owner._totalSessionCount.value
    } finally {
        owner.pageLock.unlock()
    }
    owner.logger.i { "Session deleted: $targetSessionId" }
}
