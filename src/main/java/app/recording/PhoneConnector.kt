package app.recording

import com.dralavel.shared.sync.ConnectionState
import com.dralavel.shared.sync.RecordingStateUpdate
import com.dralavel.shared.sync.SyncMessage
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone's link to its watches (implemented by [WearOSPhoneConnector]): the connection state,
 * the messages received from the watch, and the sends to it.
 */
interface PhoneConnector : ExtendedSyncBridge {
    val connectionStateFlow: StateFlow<ConnectionState>

    /** Each message decoded from the watch. */
    val eventFlow: SharedFlow<SyncMessage>

    /** Acknowledges (or, with success false, rejects) the watch message [messageId] on /dralavel/ack. */
    suspend fun sendAcknowledgment(messageId: String, success: Boolean, errorMessage: String?): Result<Unit>

    suspend fun sendRecordingState(update: RecordingStateUpdate): Result<Unit>

    suspend fun sendColdStateAnswer(nodeId: String, update: RecordingStateUpdate): Result<Unit>

    suspend fun sendStateUpdate(update: RecordingStateUpdate): Result<Unit>
}
