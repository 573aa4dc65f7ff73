package app.export.session

import androidx.room.util.performSuspending
import app.training.MountingProfile
import app.xray.ui.QueryDispatcher
import com.galvotix.sensorkit.core.Quaternion
import com.dralavel.app.data.db.MountingProfileEntity
import kotlinx.datetime.Clock

private class SaveProfileLambda(
    private val viewModel: MountingProfileViewModel,
    private val rotation: Quaternion,
    private val profileName: String,
) {
    /**
     * A new profile is created when there is no active id or no row matches it. Otherwise the
     * existing profile is handled and the method returns early.
     */
    suspend operator fun invoke() {
        val id = viewModel.activeProfileId.value

        val entity: MountingProfileEntity? =
            if (id == null) {
                null
            } else {
                val db = viewModel.repository.profileDao.database
                // Read-only lookup, run outside a transaction.
                performSuspending(
                    db,
                    isReadOnly = true,
                    inTransaction = false,
                    QueryDispatcher(
                        id,
                        7,
                    ),
                ) as MountingProfileEntity?
            }
        if (entity != null) {
            // Read the active profile, update its rotation and save it.
            val existing = MountingProfile.fromEntity(entity)
            // copy keeps every other field and stamps modifiedAt with the current epoch
            // milliseconds.
            val updated =
                existing.copy(
                    rotation = rotation,
                    modifiedAt = Clock.System.now().toEpochMilliseconds(),
                )
            viewModel.repository.removeProfile(updated.toEntity())
            return
        }

        // Create default profile with provided rotation and null calibration
        val defaultProfile =
            MountingProfile.create(
                name = profileName,
                rotation = rotation,
                calibration = null,
                mount = null,
            )
        // Persisted first, so the in-memory active id and the "active_profile_id" setting only
        // point at a profile that was written.
        viewModel.repository.upsertProfile(defaultProfile.toEntity())
        viewModel.activeProfileId.value = defaultProfile.id
        viewModel.settings.putString(
            key = "active_profile_id",
            value = defaultProfile.id,
        )
    }
}
