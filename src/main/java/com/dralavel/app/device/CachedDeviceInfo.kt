package com.dralavel.app.device

import com.galvotix.sensorkit.device.Platform
import kotlinx.serialization.Serializable

/**
 * A locally cached snapshot of one device's identity.
 */
@Serializable
data class CachedDeviceInfo(
    val manufacturer: String,
    val model: String,
    val brand: String,
    val hardware: String,
    val osVersion: String,
    val sdkVersion: Int,
    val platform: Platform,
    val deviceIdentifier: String
)
