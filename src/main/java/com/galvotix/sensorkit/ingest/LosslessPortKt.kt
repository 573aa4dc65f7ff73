package com.galvotix.sensorkit.ingest

import co.touchlab.kermit.Logger

/**
 * Default depth-warning sink: one warning-level log line per threshold
 * crossing, keyed by port id, carrying the approximate depth observed.
 * [LosslessPort]'s `onDepthWarning` parameter accepts any
 * `(portId, depth) -> Unit` in its place.
 */
val defaultDepthWarning: (String, Int) -> Unit = { id, depth ->
  Logger.w {
    "SensorPort '$id' backlog depth=$depth — collector slow or absent"
  }
}

/**
 * Builder helper for a [LosslessPort].
 *
 * @param depthWarningThreshold 4096 by default.
 */
inline fun <T : Any, reified E : Any> losslessPort(
  id: String,
  noinline normalize: (T) -> E,
  noinline onDepthWarning: (String, Int) -> Unit = defaultDepthWarning,
  depthWarningThreshold: Int = 4096,
): LosslessPort<T, E> =
  LosslessPort(
    id = id,
    normalize = normalize,
    onDepthWarning = onDepthWarning,
    depthWarningThreshold = depthWarningThreshold,
  )
