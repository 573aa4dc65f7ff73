package app.training2

import com.dralavel.app.data.db.MountingProfileEntity

/**
 * Stored mounting profiles, as the view models and the recorder reach them.
 */
interface MountingProfileDataSource {
    suspend fun upsertProfile(entity: MountingProfileEntity)

    suspend fun removeProfile(entity: MountingProfileEntity)

    suspend fun getById(id: String): MountingProfileEntity?
}
