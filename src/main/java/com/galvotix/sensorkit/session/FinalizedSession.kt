/*
 * Carries the size and hash string that a storage finalize returns.
 */
package com.galvotix.sensorkit.session

data class FinalizedSession(val compressedSize: Long, val sha256: String)
