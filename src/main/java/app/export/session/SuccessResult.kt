/*
 * Success outcome of ScanController, holding the path as a string.
 */
package app.export.session

internal data class SuccessResult(val path: String) : ScanController
