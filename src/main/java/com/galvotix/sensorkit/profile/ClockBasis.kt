package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/** Clock basis of a measured clock stream. */
@Serializable
public enum class ClockBasis {
  /** `elapsedRealtimeNanos` — monotonic, includes deep sleep. */
  ELAPSED_REALTIME,

  /** `nanoTime` — monotonic. */
  MONOTONIC,

  /**
   * Serialized by constant name, so renaming an entry changes the encoded value.
   */
  DOCUMENTED_BOOT_TIME,

  /** No positive basis established. */
  UNKNOWN,
}
