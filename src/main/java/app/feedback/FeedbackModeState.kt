package app.feedback

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide mirror of the feedback_mode_enabled setting, for readers that follow it live.
 */
object FeedbackModeState {
    val enabled = MutableStateFlow(false)
}
