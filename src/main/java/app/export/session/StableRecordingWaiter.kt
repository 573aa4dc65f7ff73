package app.export.session

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Suspends until the camera-preview binding becomes ready through a fresh
 * not-ready → ready transition.
 *
 *  - If the flow is currently `true`, first wait for it to drop to `false`
 *    (the rebind), then wait for the next `true`.
 *  - If the flow is currently `false`, wait for the first `true`.
 *
 * @param flow preview readiness state.
 * @return the `true` value that ended the wait.
 */
suspend fun waitForStableRecording(
    flow: StateFlow<Boolean>
): Boolean {
    // A currently-ready value may be stale: wait for the rebind to begin.
    if (flow.value) flow.first { !it }

    // Wait for the preview to become ready again.
    return flow.first { it }
}
