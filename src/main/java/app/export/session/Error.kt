/*
 * ExportState variant that carries an error message.
 */
package app.export.session

data class Error(val message: String) : ExportState
