package app.export.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.Logger3
import app.recording.ConfigStore
import app.sensor.MountingContract
import app.training2.SessionRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Holds session list state. Filtered and paged views are derived from the loaded items, and the
 * first load is started from the init block at the bottom.
 */
class SessionListViewModel(
    private val sessionRepository: SessionRepositoryImpl,
    syncService: ConfigStore,
    settings: MountingContract,
) : ViewModel() {

    companion object

    private val logger = Logger3(Logger3.config, "SessionListViewModel")
    private val syncQueue = Mutex()

    /**
     * Read once at construction, defaulting to true when the key is absent. Later preference
     * changes are not picked up.
     */
    private val _unitIsMoa = MutableStateFlow(
        settings.settings.preferences.getBoolean("unit_is_moa", true),
    )
    val unitIsMoa: StateFlow<Boolean> = _unitIsMoa.asStateFlow()

    private val _sessionItems = MutableStateFlow<List<SessionSummary>>(emptyList())
    private val _pageIndex = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> = _pageIndex.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()

    private val _sortOrder = MutableStateFlow(SessionSortOrder.DATE_DESC)
    val sortOrder: StateFlow<SessionSortOrder> = _sortOrder.asStateFlow()

    private val _filter =
        MutableStateFlow<Set<String>>(
            emptySet(),
        )
    val filter: StateFlow<Set<String>> = _filter.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)

    /**
     * Assigned in the init block below, so it must not be read by any initializer declared above
     * it.
     */
    private val _cloudSyncEnabled: StateFlow<Boolean>

    // Last sync timestamp
    private val _lastSyncTime: StateFlow<Long>

    /**
     * When the keys are absent, cloud sync defaults to false and the last sync time to 0L.
     */
    init {
        _cloudSyncEnabled =
            MutableStateFlow(
                syncService.settings.getBoolean("cloud_sync_enabled", false),
            )
        // Read from the sync service's settings
        _lastSyncTime = MutableStateFlow(
            syncService.settings.settings.preferences.getLong("last_sync_time", 0L),
        )
    }

    /** Filtered + sorted session list (all loaded items combined with sort/filter). */
    val filteredSessions: StateFlow<List<SessionSummary>> =
        combine(
            _sessionItems,
            _sortOrder,
            _filter,
        ) { items, sort, filter ->
            filterAndSort(
                items,
                filter,
                sort,
            )
        }.stateIn(viewModelScope, q7.X_2.a(2), emptyList())

    /** Current page state, built from the loaded items, the filter and the page index. */
    val pagedSessions: StateFlow<PagedSessionsState> =
        combine(
            _sessionItems,
            _filter,
            _pageIndex,
        ) { items, filter, pageIdx ->
            buildPagedState(items, filter, pageIdx)
        }.stateIn(
            viewModelScope,
            q7.X_2.a(
                2,
            ),
            PagedSessionsState(),
        )

    private val _isReady = MutableStateFlow(true)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    /**
     * Kotlin runs initializers in declaration order. Keeping this last means the derived flows and
     * every property above exist before loading starts.
     */
    init {
        viewModelScope.launch { loadInitialSessions() }
    }
}
