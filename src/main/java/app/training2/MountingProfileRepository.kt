/*
 * Serves MountingProfileDataSource from the database's mountingProfileDao. Both writes run a
 * MountingProfileWriteFunction in a writable transaction and differ only in its last argument: 0
 * for upsertProfile and 1 for removeProfile. getById calls the dao directly, without that
 * transaction wrapper.
 */
package app.training2

import androidx.room.util.performSuspending
import app.training.MountingProfileWriteFunction
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.MountingProfileEntity

/**
 * Repositório dos perfis de montagem.
 */
class MountingProfileRepository(database: AppDatabase) : MountingProfileDataSource {

    val profileDao = database.mountingProfileDao()

    override suspend fun upsertProfile(entity: MountingProfileEntity) {
        performSuspending(profileDao.database, false, true, MountingProfileWriteFunction(profileDao, entity, 0))
    }

    override suspend fun removeProfile(entity: MountingProfileEntity) {
        performSuspending(profileDao.database, false, true, MountingProfileWriteFunction(profileDao, entity, 1))
    }

    override suspend fun getById(id: String): MountingProfileEntity? = profileDao.getById(id)
}
