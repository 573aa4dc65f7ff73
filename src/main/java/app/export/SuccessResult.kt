package app.export

/** Success of a video export task, with the display path of the exported file. */
data class SuccessResult(val exportedPath: String)
