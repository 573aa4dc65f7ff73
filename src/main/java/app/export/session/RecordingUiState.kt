package app.export.session

/** A state of the session playback screen as its loader publishes it (LoadedState, ErrorState). */
interface RecordingUiState
