package com.galvotix.sensorkit.recording

import kotlinx.serialization.Serializable

/**
 * Серіалізований семпл запису.
 */
@Serializable
data class RecordedSample(
    val timestampNs: Long,
    val pitch: Float? = null,
    val roll: Float? = null,
    val yaw: Float? = null,
    val qx: Float? = null,
    val qy: Float? = null,
    val qz: Float? = null,
    val qw: Float? = null,
    val linearX: Float? = null,
    val linearY: Float? = null,
    val linearZ: Float? = null,
    val rawX: Float? = null,
    val rawY: Float? = null,
    val rawZ: Float? = null
)
