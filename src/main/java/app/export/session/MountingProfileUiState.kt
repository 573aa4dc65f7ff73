/*
 * UI state for mounting profiles that holds the profiles, the active id, dialog and progress
 * flags, and an error message. isLoading starts true, and showEditDialog holds a profile rather
 * than a flag.
 */
package app.export.session

import app.training.MountingProfile

data class MountingProfileUiState(
    val profiles: List<MountingProfile> = emptyList(),
    val activeProfileId: String? = null,
    val showCreateDialog: Boolean = false,
    val showEditDialog: MountingProfile? = null,
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val errorMessage: String? = null
) {
    /** Name of the active profile; empty when none is active. */
    val activeProfileName: String
        get() = profiles.find { it.id == activeProfileId }?.name ?: ""
}
