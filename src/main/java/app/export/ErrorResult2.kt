/*
 * Carries a failure message back as a share result value.
 */
package app.export

data class ErrorResult2(val message: String) : ActiveRecording.IgnoredReturnValue {
    override fun toString(): String = "Error(message=$message)"
}
