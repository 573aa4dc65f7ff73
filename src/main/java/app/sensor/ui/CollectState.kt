package app.sensor.ui

import app.export.session.RecordingViewModel

/**
 * Collects events from the recorder's event flow and passes each one to [event].
 * Returns at once when there is no recorder or no event flow.
 */
internal suspend fun collectState(
    recorder: RecordingViewModel?,
    event: (Any?) -> Unit,
) {
    val eventFlow = recorder?.recordingEvents ?: return
    // Suspends until the flow completes or the calling coroutine is cancelled.
    eventFlow.collect { event(it) }
}
