package app.training2

import com.dralavel.app.data.db.TrainingSessionEntity

class SaveSessionBatchAction(
    private val daoHolder: SessionRepositoryImpl,
    private val session: TrainingSessionEntity,
    private val sessions: ArrayList<*>,
    private val profiles: ArrayList<*>,
) {
    /**
     * Unlike the other actions, this skips performSuspending and calls the dao directly.
     */
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        // Executa numa única transação do Room.
        __dao.saveSession(session, sessions, profiles)
    }
}
