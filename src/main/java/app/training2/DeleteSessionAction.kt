/*
 * Runs a TrainingSessionWriter for one session in a writable transaction on the session dao's
 * database; InsertSessionAction matches it but passes 0 instead of 1.
 */
package app.training2

import androidx.room.util.performSuspending
import app.training.TrainingSessionWriter
import com.dralavel.app.data.db.TrainingSessionEntity

class DeleteSessionAction(
    private val daoHolder: SessionRepositoryImpl,
    private val session: TrainingSessionEntity,
) {
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        performSuspending(__dao.database, false, true, TrainingSessionWriter(__dao, session, 1))
    }
}
