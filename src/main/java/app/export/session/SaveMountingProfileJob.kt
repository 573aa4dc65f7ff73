package app.export.session

import app.training2.MountingProfileRepository
import profile.ProfileCapture

class SaveMountingProfileJob(
    private val viewModel: MountingProfileViewModel,
    private val profileSource: ProfileCapture,
) {
    suspend fun run() {
        (viewModel.repository as MountingProfileRepository).removeProfile(profileSource.capture())
        // Cleared only after removal returns; a throw leaves the message unchanged.
        viewModel.errorMessage.value = null
    }
}
