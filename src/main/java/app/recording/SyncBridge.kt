package app.recording

interface SyncBridge {
    companion object {
        // Delegates to the connector's acknowledgment send with the flag set.
        suspend fun forwardSession(bridge: SyncBridge, sessionId: String): Result<Unit> =
            (bridge as WearOSPhoneConnector).sendAcknowledgment(sessionId, true, null)
    }
}
