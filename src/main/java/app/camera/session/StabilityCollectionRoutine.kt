/*
 * Collects the sensor kit's stability flow into a StabilityReadingCollector built from the same
 * recorder, session id, wobble flag and shared flush timestamp.
 */
package app.camera.session

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class StabilityCollectionRoutine(
    private val tracker: SessionRecorder,
    private val sessionId: String,
    private val trackWobble: Boolean,
    private val lastFlush: Ref.LongRef
) {
    suspend fun run(scope: CoroutineScope) {
        tracker.sensorKit.stabilityFlow().collect(StabilityReadingCollector(tracker, sessionId, trackWobble, lastFlush))
    }
}
