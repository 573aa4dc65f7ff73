package app.export.session

/**
 * The override replaces the generated toString, so new fields must be added to it by hand.
 */
data class ErrorState(val message: String) : RecordingUiState {
    // Reported under the state's short UI name
    override fun toString(): String = "Error(message=$message)"
}
