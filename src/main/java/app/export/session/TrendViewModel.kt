/*
 * Loads every stored session once at creation and turns those with all four metrics into snapshots
 * for TrendAnalyzer. Its result becomes the UI state, which starts as an empty TrendResult. Any
 * exception during loading or analysis is logged, and the state is set to the empty result.
 */
package app.export.session

import app.export.TrendAnalyzer
import app.export.TrendResult
import app.export.TrendSessionSnapshot
import app.training2.SessionRepositoryImpl
import co.touchlab.kermit.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TrendViewModel(
    private val sessionRepository: SessionRepositoryImpl,
    private val trendAnalyzer: TrendAnalyzer
) : ViewModel() {

    private val _uiState = MutableStateFlow(TrendResult(sessions = emptyList()))
    val uiState: StateFlow<TrendResult> = _uiState.asStateFlow()

    private val logger = Logger.withTag("TrendViewModel")

    init {
        viewModelScope.launch {
            loadTrends()
        }
    }

    private suspend fun loadTrends() {
        val result = try {
            val allSessions = sessionRepository.allSessions()

            val snapshots = allSessions
                .mapNotNull { row ->
                    val steadiness = row.steadinessScore
                    val avgWobble = row.averageWobbleMoa
                    val maxWobble = row.maxWobbleMoa
                    val timeInThreshold = row.timeInThresholdPercent

                    // A session is dropped if any of the four metrics is null. One with a null
                    // maxWobbleMoa, for example, never reaches the analyzer.
                    if (steadiness != null && avgWobble != null && maxWobble != null && timeInThreshold != null) {
                        TrendSessionSnapshot(
                            id = row.id,
                            startTime = row.startTime,
                            steadinessScore = steadiness,
                            timeInThresholdPercent = timeInThreshold,
                            averageWobbleMoa = avgWobble,
                            maxWobbleMoa = maxWobble
                        )
                    } else {
                        null
                    }
                }

            trendAnalyzer.analyze(snapshots)
        } catch (e: Exception) {
            logger.e(e) { "Failed to load trend sessions" }
            // The same empty result as the initial state, so a failed load looks like a history
            // with no sessions.
            TrendResult(sessions = emptyList())
        }

        // Written once, after the try block, whether the load succeeded or failed.
        _uiState.value = result
    }
}
