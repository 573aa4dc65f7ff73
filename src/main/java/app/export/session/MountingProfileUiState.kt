package app.export.session

/**
 * The defaults are the state before profiles arrive: an empty list with loading true.
 */
data class MountingProfileUiState(
    val profiles: List<MountingProfile> = emptyList(),
    val activeProfileId: String? = null,
    val showCreateDialog: Boolean = false,
    val showEditDialog: MountingProfile? = null,
    val isLoading: Boolean = true
)
