/*
 * Holds a serializable snapshot of device, app, memory, battery and network state, plus an
 * extension that masks locale, timezone and the anonymous device id.
 */
package com.galvotix.xraykit

import kotlinx.serialization.Serializable

@Serializable
public data class DeviceMetadata(
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val appVersion: String,
    val locale: String,
    val timezone: String,
    val screenDensity: Float,
    val screenResolution: String,
    val freeMemoryMb: Long,
    val totalMemoryMb: Long,
    val batteryPct: Int,
    val isCharging: Boolean,
    val networkType: String,
    val appName: String? = null,
    val distributionChannel: String? = null,
    val anonymousDeviceId: String? = null
)

/**
 * Builds a new instance with copy, leaving the receiver unchanged; every other field, including
 * appName, passes through unmasked.
 */
public fun DeviceMetadata.redactForChildSafe(): DeviceMetadata =
    copy(locale = "redacted", timezone = "redacted", anonymousDeviceId = null)
