package app.training2

import androidx.room.util.performSuspending
import com.dralavel.app.data.db.SensorSampleEntity

class DeleteProfilesAction(
    private val daoHolder: SessionRepositoryImpl,
    private val profiles: List<SensorSampleEntity>,
) {
    /**
     * The whole list runs through this dao's insertAdapter in one transaction on this dao's
     * database.
     */
    suspend operator fun invoke() {
        val __dao = daoHolder.sensorSampleDao
        performSuspending(__dao.database, false, true, { connection -> __dao.insertAdapter.insert(connection, profiles) })
    }
}
