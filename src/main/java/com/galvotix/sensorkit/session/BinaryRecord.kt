/*
 * Holds one decoded 32-byte record: a millisecond timestamp plus six float axes.
 */
package com.galvotix.sensorkit.session

data class BinaryRecord(val timestampMs: Long, val linearX: Float, val linearY: Float, val linearZ: Float, val gravityX: Float, val gravityY: Float, val gravityZ: Float)
