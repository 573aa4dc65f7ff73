/*
 * Test double for a raw accelerometer source: tests push samples through emit or emitAll, then
 * read started to see whether start or stop ran last.
 */
package com.galvotix.sensorkit.test

import com.galvotix.sensorkit.motion.RawAccelData
import com.galvotix.sensorkit.motion.RawAccelDataSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MockRawAccelDataSource(
    isAvailable: Boolean = true
) : RawAccelDataSource {

    private val _data = MutableSharedFlow<RawAccelData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val data: SharedFlow<RawAccelData> = _data.asSharedFlow()

    override val isAvailable: Boolean = isAvailable

    var started: Boolean = false
        private set

    suspend fun emit(data: RawAccelData) {
        _data.emit(data)
    }

    suspend fun emitAll(data: List<RawAccelData>) {
        data.forEach { _data.emit(it) }
    }

    override fun start() {
        started = true
    }

    /**
     * Unlike the motion mock, stop keeps the replay cache, so a collector that joins after stop
     * still receives the last sample emitted.
     */
    override fun stop() {
        started = false
    }
}
