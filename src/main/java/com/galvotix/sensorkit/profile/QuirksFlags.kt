/*
 * Holds per-device sensor quirk settings as one immutable value that can be serialized.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any of its keys.
 */
@Serializable
data class QuirksFlags(
    val fusionBroken: Boolean = false,
    val accelOffsetZ: Float? = null,
    val axesSwapped: Boolean = false,
    val displayRotationOverride: Int? = null,
    val maxReliableHz: Float? = null,
    val pitchSign: Float? = null,
    val rollSign: Float? = null,
)
