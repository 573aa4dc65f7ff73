package app.export

/** Failure of a video export task (VideoExportTask, VideoWithDataExportTask). */
data class ErrorResult(val message: String)
