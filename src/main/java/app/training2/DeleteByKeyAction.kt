/*
 * Runs a QueryDispatcher built from the given key inside a writable transaction on the session
 * dao's database.
 */
package app.training2

import androidx.room.util.performSuspending
import app.xray.ui.QueryDispatcher

class DeleteByKeyAction(
    private val daoHolder: SessionRepositoryImpl,
    private val key: String,
) {
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        performSuspending(__dao.database, false, true, QueryDispatcher(key, 12))
    }
}
