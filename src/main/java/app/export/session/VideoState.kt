package app.export.session

/**
 * Video export state of the session detail screen: Idle until an export starts, Exporting while
 * it runs, then [SuccessResult] with the exported path or [ErrorResult] with the message.
 */
sealed interface VideoState {
    data object Idle : VideoState
    data object Exporting : VideoState
}
