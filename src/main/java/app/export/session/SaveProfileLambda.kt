/*
 * Saves a rotation into a mounting profile. When the active id resolves to a stored entity, that
 * profile's rotation and modified time are updated. Otherwise a new profile is created with the
 * given name and no calibration or mount, and it becomes active in both the view model and
 * settings.
 */
package app.export.session

import app.training.MountingProfile
import com.galvotix.sensorkit.core.Quaternion
import com.dralavel.app.data.db.MountingProfileEntity
import kotlinx.datetime.Clock

private class SaveProfileLambda(
    private val viewModel: MountingProfileViewModel,
    private val rotation: Quaternion,
    private val profileName: String,
) {
    suspend operator fun invoke() {
        val id = viewModel.activeProfileId.value

        val entity: MountingProfileEntity? =
            if (id == null) {
                // A null active id leads to a new profile below. So does an id whose entity is
                // missing, and in that case the new profile replaces that id.
                null
            } else {
                viewModel.repository.getById(id)
            }
        if (entity != null) {
            // Read the active profile, update its rotation and save it.
            val existing = MountingProfile.fromEntity(entity)
            val updated =
                existing.copy(
                    quaternion = rotation,
                    modifiedAt = Clock.System.now().toEpochMilliseconds(),
                )
            viewModel.repository.upsertProfile(updated.toEntity())
            // Returning here leaves the active id and the stored setting unchanged when an
            // existing profile is updated.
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
        viewModel.repository.upsertProfile(defaultProfile.toEntity())
        viewModel.activeProfileId.value = defaultProfile.id
        viewModel.settings.putString(
            key = "active_profile_id",
            value = defaultProfile.id,
        )
    }
}

suspend fun saveProfile(viewModel: MountingProfileViewModel, rotation: Quaternion, profileName: String) =
    SaveProfileLambda(viewModel, rotation, profileName)()
