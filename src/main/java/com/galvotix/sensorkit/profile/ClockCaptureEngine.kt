/*
 * Registers a callback for one sensor type and buffers its samples in an unlimited channel while
 * waiting through warm-up plus capture time. It then unregisters and drains the buffer into a
 * result, discarding early samples.
 */
package com.galvotix.sensorkit.profile

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

class ClockCaptureEngine(
    private val registrar: ClockSampleRegistrar,
    private val warmupMs: Long = 200L,
) {
    suspend fun capture(
        type: ProbeSensorType,
        durationMs: Long,
        platformSingleClock: Boolean,
    ): ClockCaptureResult {
        val channel = Channel<ClockSampleRecord>(Channel.UNLIMITED)
        // A null from register means no callback was attached, so an empty result returns at once
        // without waiting.
        val unregister =
            registrar.register(type) { record ->
                channel.trySend(record)
            }
                ?: return ClockCaptureResult(type, emptyList(), platformSingleClock)

        try {
            delay(warmupMs + durationMs)
        } finally {
            // Runs even when the delay is cancelled, so the callback is removed in that case too.
            unregister()
        }

        // Drop samples that arrived within the warm-up window after the first one.
        val records = mutableListOf<ClockSampleRecord>()
        var captureBase: Long? = null
        var received = channel.tryReceive()
        while (received.isSuccess) {
            val record = received.getOrThrow()
            val base = captureBase ?: record.nanoTimeNs.also { captureBase = it }
            // With the default 200 ms, a record whose nanoTime is 150,000,000 ns after the first
            // record's is dropped.
            if (record.nanoTimeNs - base >= warmupMs * 1_000_000L) {
                records.add(record)
            }
            received = channel.tryReceive()
        }
        channel.close()
        return ClockCaptureResult(type, records.toList(), platformSingleClock)
    }
}
