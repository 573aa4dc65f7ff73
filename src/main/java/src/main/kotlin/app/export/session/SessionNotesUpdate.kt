/*
 * Saves edited notes on the session from a loaded detail state, copies them to the other sessions
 * in its group, then publishes the updated session to the owner's UI state.
 */
package app.export.session

internal class SessionNotesUpdate(
    private val notes: String,
    private val sessionUpdate: SessionDetailUiState.Success,
    private val owner: SessionDetailViewModel,
) {
    suspend fun run() {
        // Blank input, such as "  ", is stored as null, which clears the notes.
        val updatedNotes = notes.takeIf { !it.isBlank() }
        val updatedSession = sessionUpdate.session.copy(notes = updatedNotes)
        owner.sessionRepository.updateSession(updatedSession)
        val groupId = updatedSession.groupSessionId
        if (groupId != null) {
            // Sessions of the same group share their notes.
            owner.sessionRepository.sessionDao.getSessionsByGroupId(groupId)
                .filter { it.id != owner.sessionId }
                .forEach { owner.sessionRepository.updateSession(it.copy(notes = updatedNotes)) }
        }
        owner._uiState.value = sessionUpdate.copy(session = updatedSession)
        owner.logger.i("Notes updated for session: ${owner.sessionId}")
    }
}
