/*
 * Runs a TrainingSessionWriter for one session in a writable transaction on the session dao's
 * database; DeleteSessionAction differs only by passing 1 instead of 0.
 */
package app.training2

import androidx.room.util.performSuspending
import app.training.TrainingSessionWriter
import com.dralavel.app.data.db.TrainingSessionEntity

class InsertSessionAction(
    private val daoHolder: SessionRepositoryImpl,
    private val session: TrainingSessionEntity,
) {
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        performSuspending(__dao.database, false, true, TrainingSessionWriter(__dao, session, 0))
    }
}
