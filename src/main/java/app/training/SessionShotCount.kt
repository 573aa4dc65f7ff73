/*
 * Immutable value pairing a session id string with an integer shot count.
 */
package app.training

data class SessionShotCount(
    val sessionId: String,
    val shotCount: Int,
)
