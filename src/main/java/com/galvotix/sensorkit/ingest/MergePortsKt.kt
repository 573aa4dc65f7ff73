package com.galvotix.sensorkit.ingest

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.select

/**
 * One [Flow] of [E] fed by every port in [ports].
 *
 * Implemented as a take-when-any-ready select across each port's
 * [LosslessPort.output] with `onReceiveCatching`: knowing which port
 * yielded each value is what allows its depth counter to be decremented.
 * When several ports have values ready at once, `select` favours the
 * one listed earliest in [ports].
 *
 * A closed port (its channel reports closed with nothing buffered left)
 * is simply dropped from the rotation, not treated as a terminal error
 * for the whole merge; the flow completes once every port has closed.
 *
 * Single-collector per port is a checked runtime contract: collecting
 * while another collector holds one of the ports fails with
 * [IllegalStateException] instead of splitting values between two
 * collectors. Claims are released when the collection completes, fails
 * or is cancelled, so a port can be drained again afterwards.
 *
 * Throws [IllegalArgumentException] when [ports] is empty.
 */
fun <E : Any> mergePorts(
  ports: List<LosslessPort<*, E>>,
): Flow<E> {
  require(ports.isNotEmpty()) { "mergePorts needs at least one port" }
  return flow {
    val claimed = mutableListOf<LosslessPort<*, E>>()
    try {
      for (port in ports) {
        // If a later claim fails, the ports claimed earlier are in `claimed` and are released by
        // the finally block.
        check(port.tryClaim()) {
          "port '${port.id}' already has an active collector — " +
            "mergePorts allows one"
        }
        // A port is added only after its own claim succeeds, so the finally block never releases a
        // claim held by another collector.
        claimed += port
      }
      // Working copy: ports whose channels have closed are removed from
      // it between `select` calls.
      val active = ports.toMutableList()
      while (active.isNotEmpty()) {
        // Because earlier ports are favoured, a continuously busy early port can delay values from
        // later ones.
        val selected = select<Pair<LosslessPort<*, E>, ChannelResult<E>>> {
          for (port in active) {
            port.output.onReceiveCatching { result -> port to result }
          }
        }
        val (port, result) = selected
        if (result.isClosed) {
          active.remove(port)
          continue
        }
        // The result is not closed here, so `getOrThrow()` yields the value.
        port.markConsumed()
        emit(result.getOrThrow())
      }
    } finally {
      // Runs on completion, failure and cancellation, leaving every claimed port collectable
      // again.
      claimed.forEach(LosslessPort<*, E>::release)
    }
  }
}
