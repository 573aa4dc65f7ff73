package app.training2

import app.util2.DataUtils
import app.xray.ui.QueryDispatcher

class DeleteByKeyAction(
    private val daoHolder: SessionRepositoryImpl,
    private val key: String,
) {
    /**
     * Runs inside a transaction on the session dao's database.
     */
    suspend operator fun invoke() {
        val __dao = daoHolder.sessionDao
        DataUtils.runInTransaction(QueryDispatcher(key, 12), __dao.database, false, true)
    }
}
