/*
 * Re-publishes a motion source's fused samples with pitch and roll multiplied by per-device signs,
 * and forwards everything else to the wrapped source. The signs come from optional quirks and
 * default to 1. When both are 1, the wrapped flow is handed out unchanged. Otherwise start()
 * launches a collector that copies each sample with the signs applied into a private replaying
 * flow. stop() cancels that collector, clears the replay and stops the wrapped source.
 */
package com.galvotix.sensorkit.motion

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.profile.QuirksFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Wraps a [MotionDataSource] and applies pitch/roll sign corrections from [quirks].
 *
 * When [quirks] specifies a pitchSign or rollSign other than 1, fused motion data from
 * the delegate is re-emitted with those axes multiplied by their sign.
 *
 * When corrections are not needed (sign = 1 for all axes), the delegate's flow is
 * returned directly.
 */
class QuirksAwareMotionSource(
    private val delegate: MotionDataSource,
    private val quirks: QuirksFlags?,
) : MotionDataSource {

    /**
     * A null quirks object falls back to 1, which leaves the axis unchanged.
     */
    internal val pitchSign: Float = quirks?.pitchSign ?: 1f
    internal val rollSign: Float = quirks?.rollSign ?: 1f

    private val needsCorrection: Boolean
        get() = pitchSign != 1f || rollSign != 1f

    /**
     * With replay 1, a new subscriber gets the latest sample, and DROP_OLDEST means emit never
     * suspends the collector behind a slow subscriber.
     */
    internal val _fusedMotionData = MutableSharedFlow<FusedMotionData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val fusedMotionData: SharedFlow<FusedMotionData>
        get() = when {
            // With pitchSign -1, a pitch of 0.2 is emitted as -0.2.
            needsCorrection -> _fusedMotionData.asSharedFlow()
            else -> delegate.fusedMotionData
        }

    override val isSensorAvailable: Boolean
        get() = delegate.isSensorAvailable

    override val sensorError: SharedFlow<String?>
        get() = delegate.sensorError

    override val measuredSampleRateHz: SharedFlow<Float>
        get() = delegate.measuredSampleRateHz

    override fun setWatchdogEnabled(enabled: Boolean) {
        delegate.setWatchdogEnabled(enabled)
    }

    private var scope: CoroutineScope? = null

    override fun start() {
        delegate.start()

        if (needsCorrection) {
            // Cancelling the previous collector keeps repeated start calls from running two
            // collectors that emit duplicate samples.
            scope?.cancel()
            val s = CoroutineScope(Dispatchers.Default + SupervisorJob())
            scope = s
            s.launch {
                delegate.fusedMotionData.collect { data ->
                    val p = pitchSign * data.pitch.value
                    val r = rollSign * data.roll.value
                    _fusedMotionData.emit(
                        data.copy(
                            pitch = PitchRadians(p),
                            roll = RollRadians(r),
                        ),
                    )
                }
            }
        }
    }

    override fun stop() {
        scope?.cancel()
        scope = null

        // This keeps a later subscriber from receiving a stale sample captured before the stop.
        _fusedMotionData.resetReplayCache()

        delegate.stop()
    }
}
