package app.export.session

/**
 * CSV export state of the session detail screen: Idle until an export starts, Exporting while it
 * runs, then Success, or [Error] with the failure message.
 */
sealed interface ExportState {
    data object Idle : ExportState
    data object Exporting : ExportState
    data object Success : ExportState
}
