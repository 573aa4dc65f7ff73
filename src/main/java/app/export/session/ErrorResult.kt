/*
 * Failure outcome of the ScanController interface, holding only a message.
 */
package app.export.session

// ─── Internal Types ────────────────────────────────────────────────────────

internal sealed interface ScanController : VideoState

internal data class ErrorResult(val message: String) : ScanController
