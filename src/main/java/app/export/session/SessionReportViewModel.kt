/*
 * Loads one session's report when created: the session by id, its shots and pattern events, the
 * ten most recent sessions and the progress stats, each into its own state flow. It clears the
 * loading flag and then checks whether the session's steadiness beats the best baseline from the
 * previous 90 days. On a breakthrough it publishes a DetectedScore and shows the sheet. Sharing
 * renders that score as a card, and dismissing only hides the sheet.
 */
package app.export.session

import app.export.ExportContext
import app.export.ShareCardGenerator
import app.sensor.MountingContract
import app.training2.SessionRepositoryImpl
import co.touchlab.kermit.Logger
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SessionReportViewModel(
    internal val sessionId: String,
    private val sessionRepository: SessionRepositoryImpl,
    internal val settings: MountingContract,
    internal val fileSaver: ExportContext,
    internal val shareCardRenderer: ShareCardGenerator
) : ViewModel() {

    internal val logger = Logger.withTag("SessionReportViewModel")

    private val _session = MutableStateFlow<TrainingSessionEntity?>(null)
    val session: StateFlow<TrainingSessionEntity?> = _session.asStateFlow()

    private val _recentScores = MutableStateFlow<List<TrainingSessionEntity>>(emptyList())
    val recentScores: StateFlow<List<TrainingSessionEntity>> = _recentScores.asStateFlow()

    private val _progress = MutableStateFlow(ProgressStats())
    val progress: StateFlow<ProgressStats> = _progress.asStateFlow()

    private val _liveShots = MutableStateFlow<List<ShotEntity>>(emptyList())
    val liveShots: StateFlow<List<ShotEntity>> = _liveShots.asStateFlow()

    private val _livePatterns = MutableStateFlow<List<PatternEventEntity>>(emptyList())
    val livePatterns: StateFlow<List<PatternEventEntity>> = _livePatterns.asStateFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Holds NoBreakthrough until a BreakthroughState is detected
    private val _breakthrough = MutableStateFlow<Any>(NoBreakthrough)
    /**
     * Typed as Any, so readers must check the type, and shareBreakthroughCard acts only on a
     * DetectedScore.
     */
    val breakthrough: StateFlow<Any> = _breakthrough.asStateFlow()

    private val _showBreakthrough = MutableStateFlow(false)
    val showBreakthrough: StateFlow<Boolean> = _showBreakthrough.asStateFlow()

    /**
     * Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared first.
     */
    init {
        viewModelScope.launch {
            loadSessionData()
        }
    }

    private suspend fun loadSessionData() {
        // Load session, recent scores, and progress stats
        val found = sessionRepository.getSession(sessionId)
        // Stays null when no stored session has sessionId, and breakthrough detection then changes
        // nothing.
        _session.value = found
        // Shots and patterns are fetched only for a stored session, and otherwise stay as empty
        // lists.
        if (found != null) {
            _liveShots.value = sessionRepository.shotDao.getShotsForSessions(listOf(sessionId))
            _livePatterns.value = sessionRepository.patternEventDao.getPatternEvents(sessionId)
        }

        val recent = sessionRepository.loadRecentSessions(limit = 10)
        _recentScores.value = recent

        val stats = sessionRepository.fetchProgressStats()
        _progress.value = stats

        // Cleared before breakthrough detection runs, so the report can show while the baseline
        // query is still pending.
        _isLoading.value = false

        // Check for breakthrough
        detectBreakthrough()
    }

    private suspend fun detectBreakthrough() {
        val session = _session.value ?: return
        val currentScore = session.steadinessScore ?: return
        val currentTimestamp = session.startTime

        // Fetch best baseline (best per-session steadiness in prior 90 days)
        val ninetyDaysAgo = currentTimestamp - (90L * 24 * 60 * 60 * 1000) // 90 days in ms
        // The cutoff is startTime minus 7,776,000,000 ms, which is 90 × 24 × 60 × 60 × 1000.
        // sessionId is passed along with it.
        val baseline = sessionRepository.findBaselineSteadiness(ninetyDaysAgo, sessionId)

        // Having no baseline counts as a breakthrough, and a tie does not. For example, 85 against
        // 80 qualifies, but 82 against 82 does not.
        val isBreakthrough = baseline == null || currentScore > baseline

        if (isBreakthrough) {
            // With no baseline the delta is the whole score, so a score of 70 gives a delta of 70.
            val baselineVal = baseline ?: 0f
            val delta = currentScore - baselineVal
            // The recent sessions are fetched again here with the same limit of ten, not read from
            // _recentScores.
            val recent = sessionRepository.loadRecentSessions(limit = 10)

            _breakthrough.value = DetectedScore(
                currentScore = currentScore,
                previousBest = baseline,
                delta = delta,
                recentScores = recent
            )
            _showBreakthrough.value = true

            logger.i { "Breakthrough detected: $currentScore vs prior best $baseline (delta: $delta)" }
        }
    }

    /** Renders the personal-best card and hands it to the share sheet. */
    fun shareBreakthroughCard() {
        // Returns without sharing while no breakthrough has been detected.
        val detected = _breakthrough.value as? DetectedScore ?: return
        viewModelScope.launch { ShareCardLambda(detected, this@SessionReportViewModel)() }
    }

    fun dismissBreakthroughSheet() {
        // Only hides the sheet, and the DetectedScore stays, so sharing still works afterwards.
        _showBreakthrough.value = false
    }
}
