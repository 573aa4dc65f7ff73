package app.training2

import androidx.room.util.performSuspending
import app.ui.compose.SwitchLambda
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
        performSuspending(__dao.database, false, true, SwitchLambda(21, __dao, profiles))
    }
}
