package app.export.session

import app.training2.MountingProfileRepository
import app.training.MountingProfile

class SaveMountingProfileJob(
    private val viewModel: MountingProfileViewModel,
    private val profileSource: MountingProfile,
) {
    suspend fun run() {
        (viewModel.repository as MountingProfileRepository).upsertProfile(profileSource.toEntity())
        // Cleared only after the save returns; a throw leaves the message unchanged.
        viewModel.errorMessage.value = null
    }
}

suspend fun saveMountingProfile(viewModel: MountingProfileViewModel, profile: MountingProfile) =
    SaveMountingProfileJob(viewModel, profile).run()
