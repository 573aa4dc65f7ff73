package com.galvotix.sensorkit.ingest

/**
 * Producer side of a sensor ingest port: raw [T] values go in through [emit].
 */
interface SensorPort<T : Any> {
  val id: String

  /** Returns `false` when the port is already closed and the value was rejected. */
  fun emit(raw: T): Boolean

  /** Approximate backlog not yet drained by a collector. */
  val depth: Int

  /** Emits rejected because the port was already closed. */
  val rejectedAfterCloseCount: Int

  fun close()
}
