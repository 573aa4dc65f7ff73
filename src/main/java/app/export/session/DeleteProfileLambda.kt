/*
 * Deletes a mounting profile by id: if it is the active profile, it first stops being active, and
 * afterwards the view model's error message is cleared.
 */
package app.export.session

import app.sensor.PreferencesSettings

private class DeleteProfileLambda(
    private val viewModel: MountingProfileViewModel,
    private val profileId: String,
) {
    suspend operator fun invoke() {
        if (viewModel.activeProfileId.value == profileId) {
            viewModel.activeProfileId.value = null
            (viewModel.settings as PreferencesSettings).settings.prefs.edit()
                .remove("active_profile_id").apply()
        }
        // If the id has no stored entity, getById returns null and the removal is skipped without
        // error.
        viewModel.repository.getById(profileId)?.let { viewModel.repository.removeProfile(it) }
        viewModel.errorMessage.value = null
    }
}

suspend fun deleteProfile(viewModel: MountingProfileViewModel, profileId: String) =
    DeleteProfileLambda(viewModel, profileId)()
