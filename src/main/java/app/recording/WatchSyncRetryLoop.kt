package app.recording

/**
 * Runs [WearOSPhoneConnector.checkConnection] in the launching coroutine.
 */
class WatchSyncRetryLoop(
    private val syncer: WearOSPhoneConnector,
) {
    /**
     * Runs in the caller's coroutine; exceptions reach the caller.
     */
    suspend operator fun invoke() {
        syncer.checkConnection()
    }
}
