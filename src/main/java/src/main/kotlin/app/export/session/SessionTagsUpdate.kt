/*
 * Saves an edited tag set on the session from a loaded detail state, copies it to the other
 * sessions in its group, then publishes the updated session to the owner's UI state.
 */
package app.export.session

internal class SessionTagsUpdate(
    private val tags: Set<String>,
    private val sessionUpdate: SessionDetailUiState.Success,
    private val owner: SessionDetailViewModel,
) {
    suspend fun run() {
        // Tags are trimmed and comma-joined, so {" a", "b "} becomes "a,b"; an empty set is stored
        // as null.
        val updatedTags = if (tags.isEmpty()) null else tags.joinToString(",") { it.trim() }
        val updatedSession = sessionUpdate.session.copy(tags = updatedTags)
        owner.sessionRepository.updateSession(updatedSession)
        val groupId = updatedSession.groupSessionId
        if (groupId != null) {
            // Sessions of the same group share their tags.
            owner.sessionRepository.sessionDao.getSessionsByGroupId(groupId)
                .filter { it.id != owner.sessionId }
                .forEach { owner.sessionRepository.updateSession(it.copy(tags = updatedTags)) }
        }
        owner._uiState.value = sessionUpdate.copy(session = updatedSession)
        owner.logger.i("Tags updated for session: ${owner.sessionId}")
    }
}
