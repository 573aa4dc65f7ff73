package app.training2

import app.training.TrainingSessionWriter
import app.util2.DataUtils
import com.dralavel.app.data.db.TrainingSessionEntity

class DeleteSessionAction(
    private val daoHolder: SessionRepositoryImpl,
    private val session: TrainingSessionEntity,
) {
    /**
     * Same as InsertSessionAction, except code 1 is passed to TrainingSessionWriter.
     */
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        DataUtils.runInTransaction(TrainingSessionWriter(__dao, session, 1), __dao.database, false, true)
    }
}
