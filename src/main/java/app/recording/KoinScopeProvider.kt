/*
 * Each invocation looks up one of three dependencies in the component's Koin scope, and the index
 * fixed at construction decides which one.
 */
package app.recording

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class KoinScopeProvider(
    private val owner: ComponentCallbacks,
    private val index: Int,
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any =
        when (index) {
            // Index 0 gives ColdStateResponder and 1 gives RemoteRecordingHandler, while any other
            // value, such as 2 or -1, falls through to WatchSessionSyncHandler.
            0 -> owner.getKoinScope().get<ColdStateResponder>(ColdStateResponder::class, null, null)
            1 -> owner.getKoinScope().get<RemoteRecordingHandler>(RemoteRecordingHandler::class, null, null)
            else -> owner.getKoinScope().get<WatchSessionSyncHandler>(WatchSessionSyncHandler::class, null, null)
        }
}
