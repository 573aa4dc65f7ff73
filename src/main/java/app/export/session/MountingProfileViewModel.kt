package app.export.session

import app.sensor.MountingContract
import app.training2.MountingProfileDataSource
import app.training2.MountingProfileRepository
import app.util2.DataUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class MountingProfileViewModel(
    val repository: MountingProfileDataSource,
    private val settings: MountingContract
) : ViewModel() {
    /**
     * Read once at construction, so later changes in settings are not picked up here.
     */
    private val activeProfileId = MutableStateFlow(settings.getActiveProfileId())
    private val savingState = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    private val loadingState = MutableStateFlow(true)

    /**
     * Re-queries whenever the mounting_profiles table changes; the cast throws if repository is
     * not a MountingProfileRepository.
     */
    private val profilesTable = DataUtils.createTableFlow(
        (repository as MountingProfileRepository).profileDao.database,
        arrayOf("mounting_profiles")
    ) { database ->
        database
            .mountingProfileQueries
            .selectAll()
    }
        .onEach { loadingState.value = false }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val uiState = combine(
        profilesTable, activeProfileId, savingState, errorMessage, loadingState
    ) { profiles, activeId, saving, error, loading ->
        MountingProfileUiState(
            profiles = profiles,
            activeProfileId = activeId,
            isSaving = saving,
            errorMessage = error,
            isLoading = loading
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        MountingProfileUiState()
    )

    /**
     * Null until profiles load, or when no profile has the active id.
     */
    val profileStatsState = combine(profilesTable, activeProfileId) { profiles, activeId ->
        profiles.find { it.id == activeId }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        null
    )

}
