package app.ui.compose

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** Waits for a readiness flag, but never longer than a given time. */
object CalibrationState {

    /** True once [ready] holds true within [timeoutMs]; false when the time runs out first. */
    suspend fun awaitReadyWithin(ready: StateFlow<Boolean>, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) { ready.first { it } } ?: false
}
