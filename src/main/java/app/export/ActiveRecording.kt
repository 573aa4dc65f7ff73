package app.export

/**
 * Outcome of a share export (ExportContext.shareImage, ShareCsvTask): [IGNORED_RETURN_VALUE] when
 * the share sheet was opened, [ErrorResult2] with the message when it failed.
 */
object ActiveRecording {
    /** Common type of the share outcomes. */
    interface IgnoredReturnValue

    @JvmField
    val IGNORED_RETURN_VALUE: IgnoredReturnValue = object : IgnoredReturnValue {
        override fun toString(): String = "Success"
    }
}
