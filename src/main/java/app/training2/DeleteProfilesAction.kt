package app.training2

import app.ui.compose.SwitchLambda
import app.util2.DataUtils
import com.dralavel.app.data.db.MountingProfileEntity

class DeleteProfilesAction(
    private val daoHolder: SessionRepositoryImpl,
    private val profiles: List<MountingProfileEntity>,
) {
    /**
     * The whole list runs through SwitchLambda with code 21 in one transaction on this dao's
     * database.
     */
    suspend operator fun invoke() {
        val __dao = daoHolder.sensorSampleDao
        DataUtils.runInTransaction(SwitchLambda(21, __dao, profiles), __dao.database, false, true)
    }
}
