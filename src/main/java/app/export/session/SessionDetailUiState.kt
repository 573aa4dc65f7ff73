package app.export.session

import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * UI state of the session detail screen.
 */
sealed interface SessionDetailUiState {
    data object Loading : SessionDetailUiState

    data class Error(val message: String) : SessionDetailUiState

    data class Success(
        val session: TrainingSessionEntity,
        val snapshots: LinkedSnapshots,
        val summary: PatternSummary,
    ) : SessionDetailUiState
}
