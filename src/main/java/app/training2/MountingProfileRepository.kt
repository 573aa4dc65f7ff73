package app.training2

import app.training.MountingProfileWriteFunction
import app.util2.DataUtils
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.MountingProfileEntity

/**
 * Repositório dos perfis de montagem.
 */
class MountingProfileRepository(database: AppDatabase) : MountingProfileStore {

    /**
     * Every write here goes through this dao and runs on its database.
     */
    val profileDao = database.calibrationDao()

    /**
     * Code 0 selects the write in MountingProfileWriteFunction; removeProfile differs only by
     * passing 1.
     */
    override suspend fun upsertProfile(entity: MountingProfileEntity) {
        DataUtils.runInTransaction(MountingProfileWriteFunction(profileDao, entity, 0), profileDao.database, false, true)
    }

    override suspend fun removeProfile(entity: MountingProfileEntity) {
        DataUtils.runInTransaction(MountingProfileWriteFunction(profileDao, entity, 1), profileDao.database, false, true)
    }
}
