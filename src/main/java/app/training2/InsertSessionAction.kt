package app.training2

import app.training.TrainingSessionWriter
import app.util2.DataUtils
import com.dralavel.app.data.db.TrainingSessionEntity

class InsertSessionAction(
    private val daoHolder: SessionRepositoryImpl,
    private val session: TrainingSessionEntity,
) {
    /**
     * Code 0 picks the TrainingSessionWriter path; DeleteSessionAction is the same call with 1.
     */
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        DataUtils.runInTransaction(TrainingSessionWriter(__dao, session, 0), __dao.database, false, true)
    }
}
