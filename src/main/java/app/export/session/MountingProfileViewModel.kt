/*
 * Keeps the list of mounting profiles in step with the mounting_profiles table and combines it
 * with the active profile id, saving flag, error message and loading flag into one UI state. The
 * active id is read from settings under "active_profile_id" at construction and written back there
 * when a profile is selected. Each action looks up its target in the latest loaded list, by name
 * or by active id, and then writes through the repository or helper functions in viewModelScope.
 * The table flow needs the data source to be a MountingProfileRepository, because the cast fails
 * otherwise.
 */
package app.export.session

import app.sensor.MountingContract
import app.training.MountingProfile
import app.training2.MountingProfileDataSource
import app.training2.MountingProfileRepository
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import app.training.floatOrNull
import app.training.longOrNull
import app.training.textOrNull
import com.galvotix.sensorkit.core.Quaternion
import com.dralavel.app.data.db.MountingProfileEntity
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class MountingProfileViewModel(
    val repository: MountingProfileDataSource,
    @JvmField val settings: MountingContract
) : ViewModel() {
    /**
     * Uses the same settings key that selectProfile writes, so the choice survives a new instance.
     */
    @JvmField val activeProfileId = MutableStateFlow(settings.getStoredValue("active_profile_id"))
    @JvmField val savingState = MutableStateFlow(false)
    @JvmField val errorMessage = MutableStateFlow<String?>(null)
    /**
     * True until the first query result arrives, which onEach then turns to false.
     */
    private val loadingState = MutableStateFlow(true)

    /**
     * Room runs the query again each time the mounting_profiles table is invalidated, without
     * wrapping it in a transaction. The value stays the empty initial list until a collector
     * starts the flow, and actions that read it before then find nothing and return.
     */
    private val profilesTable = createFlow(
        (repository as MountingProfileRepository).profileDao.database,
        false,
        arrayOf("mounting_profiles")
    ) { database ->
        selectAllProfiles(database)
    }
        .onEach { loadingState.value = false }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Emits again whenever any of the five flows changes, and holds a default
     * MountingProfileUiState until all five have a value.
     */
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
     * Null while no profile is loaded, or while none has the active id.
     */
    val profileStatsState = combine(profilesTable, activeProfileId) { profiles, activeId ->
        profiles.find { it.id == activeId }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        null
    )

    /** The profile the edit dialog shows, or null while it is closed. */
    val editingProfile = MutableStateFlow<MountingProfile?>(null)

    /** Makes the profile with this name the active one, in memory and in settings. */
    fun selectProfile(name: String) {
        // Matches by name and takes the first hit, so with duplicate names the oldest by createdAt
        // wins.
        val profile = profilesTable.value.find { it.name == name } ?: return
        activeProfileId.value = profile.id
        settings.putString("active_profile_id", profile.id)
    }

    /** Saves [rotation] into the active profile, or into a new default profile when none is active. */
    fun saveCurrentProfile(rotation: Quaternion = profilesTable.value.find { it.id == activeProfileId.value }?.quaternion ?: Quaternion.IDENTITY) {
        // The default rotation is worked out at each call. It is the active profile's quaternion,
        // or Quaternion.IDENTITY when no profile is active.
        viewModelScope.launch { saveProfile(this@MountingProfileViewModel, rotation, "Default") }
    }

    /** Gives the active profile a new name. */
    fun renameProfile(name: String) {
        val profile = profilesTable.value.find { it.id == activeProfileId.value } ?: return
        viewModelScope.launch {
            // copy keeps the id, so the upsert targets the same profile, and only the name and
            // modifiedAt change.
            repository.upsertProfile(profile.copy(name = name, modifiedAt = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()).toEntity())
        }
    }

    /** Deletes the profile with this name. */
    fun deleteProfile(name: String) {
        // As in selectProfile, the first profile with this name is deleted, and other profiles
        // with the same name stay.
        val profile = profilesTable.value.find { it.name == name } ?: return
        viewModelScope.launch { deleteProfile(this@MountingProfileViewModel, profile.id) }
    }
}

/** Every stored profile, oldest first. */
private fun selectAllProfiles(connection: SQLiteConnection): List<MountingProfile> =
    connection.prepare("SELECT * FROM mounting_profiles ORDER BY createdAt").use { row ->
        val rows = ArrayList<MountingProfile>()
        // step moves to the next row and returns false after the last one.
        while (row.step()) {
            // The four baseline columns are required, and a null in any of them throws here.
            // Indexes 0 to 3 hold x, y, z and w in that order.
            val baseline = listOf("baselineQx", "baselineQy", "baselineQz", "baselineQw").map { row.floatOrNull(it)!! }
            // Column names are built from a prefix and a suffix, such as
            // "capturedThresholdMedian", and each one may be null.
            val threshold = listOf("Median", "P90", "Min", "Max").map { row.floatOrNull("capturedThreshold$it") }
            // The entity constructor takes its arguments by position, so this order must match its
            // parameter list.
            rows += MountingProfile.fromEntity(
                MountingProfileEntity(
                    row.textOrNull("id")!!, row.textOrNull("name")!!, baseline[0], baseline[1], baseline[2], baseline[3],
                    threshold[0], threshold[1], threshold[2], threshold[3], row.longOrNull("capturedThresholdSamples")?.toInt(),
                    row.longOrNull("capturedThresholdTime"), row.longOrNull("createdAt")!!, row.longOrNull("modifiedAt")!!, row.textOrNull("notes")
                )
            )
        }
        rows
    }
