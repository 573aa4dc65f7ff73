/*
 * Profile callback chosen by actionId: save, delete, select as active, open for editing, or delete
 * for any other id; the argument is cast to a MountingProfile or an id string to match.
 */
package app.sensor.ui

import app.training.MountingProfile
import app.export.session.MountingProfileViewModel
import app.export.session.deleteProfile
import app.export.session.saveMountingProfile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ProfileActions(private val viewModel: MountingProfileViewModel?, private val actionId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (actionId) {
            // Ids 0 and 1 do nothing without a view model, while the other ids throw on a null
            // one.
            0 -> if (viewModel != null) {
                val profile = p1 as MountingProfile
                // Launched in viewModelScope, so the save is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch { saveMountingProfile(viewModel, profile) }
            }
            1 -> if (viewModel != null) {
                val id = p1 as String
                viewModel.viewModelScope.launch { deleteProfile(viewModel, id) }
            }
            2 -> {
                val id = p1 as String
                viewModel!!.activeProfileId.value = id
                viewModel.settings.putString("active_profile_id", id)
            }
            3 -> viewModel!!.editingProfile.value = p1 as MountingProfile
            else -> {
                val id = p1 as String
                viewModel!!.viewModelScope.launch { deleteProfile(viewModel, id) }
            }
        }
    }
}
