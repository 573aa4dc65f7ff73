/*
 * Test double for a motion source that tests drive by hand: they push fused samples, errors and
 * rates through the suspend emit methods, then read started and watchdogEnabled to see what the
 * code under test called. start and stop only flip started, and stop also clears the fused replay
 * cache.
 */
package com.galvotix.sensorkit.test

import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.MotionDataSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MockMotionDataSource(
    isSensorAvailable: Boolean = true
) : MotionDataSource {

    /**
     * One replayed value plus one extra slot with DROP_OLDEST means emit never suspends. A
     * collector that joins late gets the latest sample, and a slow one may miss older ones.
     */
    private val _fusedMotionData = MutableSharedFlow<FusedMotionData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val fusedMotionData: SharedFlow<FusedMotionData> = _fusedMotionData.asSharedFlow()

    /**
     * This flow has no replay or buffer, so a value emitted while nothing collects is lost.
     */
    private val _sensorError = MutableSharedFlow<String>()
    override val sensorError: SharedFlow<String> = _sensorError.asSharedFlow()

    private val _measuredSampleRateHz = MutableSharedFlow<Float>()
    override val measuredSampleRateHz: SharedFlow<Float> = _measuredSampleRateHz.asSharedFlow()

    override val isSensorAvailable: Boolean = isSensorAvailable

    var watchdogEnabled: Boolean = false
        private set

    var started: Boolean = false
        private set

    override fun setWatchdogEnabled(watchdogEnabled: Boolean) {
        this.watchdogEnabled = watchdogEnabled
    }

    suspend fun emit(data: FusedMotionData) {
        _fusedMotionData.emit(data)
    }

    suspend fun emitAll(data: List<FusedMotionData>) {
        data.forEach { _fusedMotionData.emit(it) }
    }

    suspend fun emitError(error: String) {
        _sensorError.emit(error)
    }

    suspend fun emitSampleRate(rate: Float) {
        _measuredSampleRateHz.emit(rate)
    }

    override fun start() {
        started = true
    }

    override fun stop() {
        started = false
        _fusedMotionData.resetReplayCache()
    }
}
