/*
 * Holds the state of a paged session list: loaded items, total count, shot counts, paging and
 * loading flags, and unit and sync settings read once at construction. Two derived flows combine
 * the items with the sort order and shot counts into a sorted list and into page statistics,
 * shared while subscribed. The first page is loaded from construction. Later pages and deletions
 * are launched in viewModelScope by helper functions that receive this instance and write its
 * internal flows.
 */
package app.export.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recording.SessionSyncService
import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.training2.SessionRepositoryImpl
import co.touchlab.kermit.Logger
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class SessionListViewModel(
    internal val sessionRepository: SessionRepositoryImpl,
    syncService: SessionSyncService,
    settings: MountingContract,
) : ViewModel() {

    companion object

    internal val logger = Logger(Logger.config, "SessionListViewModel")
    internal val pageLock = Mutex()

    /**
     * Read once from settings, with true as the default when the key is absent; nothing in this
     * class writes it later.
     */
    private val _unitIsMoa = MutableStateFlow(
        settings.getBoolean("unit_is_moa", true),
    )
    val unitIsMoa: StateFlow<Boolean> = _unitIsMoa.asStateFlow()

    /**
     * These internal mutable flows are written by the loading and deletion helpers, and observers
     * read them through the read-only views.
     */
    internal val _sessionItems = MutableStateFlow<List<TrainingSessionEntity>>(emptyList())
    internal val _totalSessionCount = MutableStateFlow(0)
    val totalSessionCount: StateFlow<Int> = _totalSessionCount.asStateFlow()

    internal val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    internal val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    private val _sortOrder = MutableStateFlow(SessionSortOrder.DATE_DESC)
    val sortOrder: StateFlow<SessionSortOrder> = _sortOrder.asStateFlow()

    internal val _shotCounts =
        MutableStateFlow<Map<String, Int>>(
            emptyMap(),
        )
    val shotCounts: StateFlow<Map<String, Int>> = _shotCounts.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)

    private val _cloudSyncEnabled: StateFlow<Boolean>

    // Last sync timestamp
    private val _lastSyncTime: StateFlow<Long>

    /**
     * Both sync values are read once here and never refreshed by this class; last_sync_time falls
     * back to 0 when unset.
     */
    init {
        _cloudSyncEnabled =
            MutableStateFlow(
                syncService.settings.getBoolean("cloud_sync_enabled", false),
            )
        // Read from the sync service's settings
        _lastSyncTime = MutableStateFlow(
            (syncService.settings as PreferencesSettings).settings.prefs.getLong("last_sync_time", 0L),
        )
    }

    /** Filtered + sorted session list (all loaded items combined with sort/filter). */
    val filteredSessions: StateFlow<List<TrainingSessionEntity>> =
        combine(
            _sessionItems,
            _sortOrder,
            _shotCounts,
        ) { items, sort, shotCounts ->
            filterAndSort(
                items,
                shotCounts,
                sort,
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Current page state, built from the loaded items, the shot counts and the total session count. */
    val pagedSessions: StateFlow<ProgressStats> =
        combine(
            _sessionItems,
            _shotCounts,
            _totalSessionCount,
        ) { items, shotCounts, totalCount ->
            computeSessionStats(items, shotCounts, totalCount)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(
                5_000,
            ),
            ProgressStats(),
        )

    /**
     * Property initializers and init blocks run in declaration order. Declaring this flag before
     * the init block that launches the first load means it exists before that coroutine can use
     * it.
     */
    internal val _isLoadingFirst = MutableStateFlow(true)
    val isLoadingFirst: StateFlow<Boolean> = _isLoadingFirst.asStateFlow()

    init {
        viewModelScope.launch { loadInitialSessions(this@SessionListViewModel) }
    }

    /**
     * A new order makes filteredSessions re-run filterAndSort on the items already loaded, without
     * fetching any pages.
     */
    fun setSortOrder(order: SessionSortOrder) {
        _sortOrder.value = order
    }

    /** Loads the next page, unless a page is loading or every session is loaded. */
    fun loadMore() {
        // When hasMore is false, for example once every session is loaded, the call does nothing.
        if (!isLoadingMore.value && hasMore.value) {
            viewModelScope.launch { loadMoreSessions(this@SessionListViewModel) }
        }
    }

    /** Deletes the session after the user confirmed it. */
    fun deleteSession(sessionId: String) {
        // The deletion runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { deleteSessionAction(this@SessionListViewModel, sessionId) }
    }
}
