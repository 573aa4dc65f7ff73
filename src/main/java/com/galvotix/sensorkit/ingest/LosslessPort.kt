package com.galvotix.sensorkit.ingest

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.atomic.AtomicInteger

/**
 * Unbounded, lossless [SensorPort] carrying owned [E] values.
 *
 * Each raw [T] is normalized into an [E] and buffered in an unlimited
 * `Channel` until a collector drains it.
 *
 * - An emit that finds the channel already closed is rejected: [emit]
 *   returns `false` and [rejectedAfterCloseCount] counts it.
 * - [depth] tracks the approximate backlog. The warning fires once per
 *   *episode* of depth at or above [depthWarningThreshold], not once per
 *   emit: once fired, further emits do not re-warn. Depth draining to
 *   half the threshold or below re-arms the gate, so depth hovering right
 *   at the threshold does not re-warn on every emit/consume cycle. The
 *   mechanism is an [AtomicInteger] armed-flag +
 *   `compareAndSet(ARMED, FIRED)`: [emit] (producer) and [markConsumed]
 *   (consumer) are the only writers.
 * - At most one collector drains a port at a time; [mergePorts] enforces
 *   this through [tryClaim] and [release].
 *
 * [depth] is approximate (an optimistic increment after the send, so
 * racing producers and consumers can see it transiently off); the
 * threshold is a heuristic that turns silent accumulation into an
 * observable warning, not a hard bound.
 */
class LosslessPort<T : Any, E : Any>(
  override val id: String,
  private val normalize: (T) -> E,
  private val onDepthWarning: (String, Int) -> Unit,
  private val depthWarningThreshold: Int,
) : SensorPort<T> {

  /**
   * Unlimited capacity means a send never suspends and fails only after close, so memory is the
   * only bound on backlog.
   */
  private val channel = Channel<E>(Channel.UNLIMITED)
  private val depthCount = AtomicInteger(0)

  // Emits rejected because the channel was already closed.
  private val rejectedCount = AtomicInteger(0)
  /**
   * Starts armed so the first time depth reaches the threshold a warning fires.
   */
  private val warningArmed = AtomicInteger(ARMED)

  // 0 = unclaimed, 1 = a collector is active (claimed by mergePorts).
  // Atomic so that two concurrent collectors cannot both claim the port.
  private val collectorClaim = AtomicInteger(UNCLAIMED)

  override fun emit(raw: T): Boolean {
    // Normalization runs before the closed check, so it also runs for emits that end up rejected.
    // If it throws, the exception propagates and nothing is counted.
    val item = normalize(raw)
    if (channel.trySend(item).isFailure) {
      // The channel is unlimited, so `trySend` only fails once it has
      // been closed; the rejection is counted and reported to the caller.
      rejectedCount.incrementAndGet()
      return false
    }
    // The increment comes after the send, so a consumer can receive and decrement first, leaving
    // depth briefly below the real backlog, even negative.
    val depth = depthCount.incrementAndGet()
    // Only depth draining to half the threshold (observed in
    // [markConsumed]) can re-arm the gate after it fired.
    if (depth >= depthWarningThreshold &&
      warningArmed.compareAndSet(ARMED, FIRED)
    ) {
      onDepthWarning(id, depth)
    }
    return true
  }

  override val depth: Int get() = depthCount.get()

  // Read side of the port, drained by mergePorts.
  internal val output: ReceiveChannel<E> get() = channel

  override val rejectedAfterCloseCount: Int get() = rejectedCount.get()

  internal fun markConsumed() {
    val depth = depthCount.decrementAndGet()
    // Re-arm only once depth drains to half the threshold or below —
    // hysteresis, not a one-shot latch. `compareAndSet` lets at most one
    // caller flip the flag.
    if (depth <= depthWarningThreshold / 2) {
      warningArmed.compareAndSet(FIRED, ARMED)
    }
  }

  internal fun tryClaim(): Boolean =
    collectorClaim.compareAndSet(UNCLAIMED, CLAIMED)

  internal fun release() {
    // This clears the claim unconditionally, so only the collector that claimed the port should
    // call it.
    collectorClaim.set(UNCLAIMED)
  }

  override fun close() {
    // Items already buffered stay receivable, and collectors see the port as closed only after
    // draining them.
    channel.close()
  }

  private companion object {
    const val UNCLAIMED = 0
    const val CLAIMED = 1
    const val ARMED = 1
    const val FIRED = 0
  }
}
