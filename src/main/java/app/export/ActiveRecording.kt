package app.export

/**
 * Outcome of writing a file and opening the share sheet for it: the companion [INSTANCE] on
 * success, [ErrorResult2] with the failure's message otherwise.
 */
class ActiveRecording private constructor() {
    sealed interface IgnoredReturnValue

    companion object INSTANCE : IgnoredReturnValue
}
