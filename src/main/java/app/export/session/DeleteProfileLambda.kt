package app.export.session

import androidx.room.util.performSuspending
import app.xray.ui.QueryDispatcher

private class DeleteProfileLambda(
    private val viewModel: MountingProfileViewModel,
    private val profileId: String,
) {
    suspend operator fun invoke() {
        // The active selection is cleared in memory and in settings before the delete, so neither
        // refers to the removed profile.
        if (viewModel.activeProfileId.value == profileId) {
            viewModel.activeProfileId.value = null
            viewModel.settings.settings
                .remove("active_profile_id")
        }
        val db = viewModel.repository.profileDao.database
        performSuspending(
            db,
            isReadOnly = false,
            inTransaction = true,
            QueryDispatcher(
                profileId,
                6,
            ),
        )
        // Reached only when the delete completes without throwing.
        viewModel.errorMessage.value = null
    }
}
