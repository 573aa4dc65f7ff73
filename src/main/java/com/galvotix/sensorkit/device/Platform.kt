/*
 * Lists the platforms a DeviceInfo can report, serializable with kotlinx.serialization.
 */
package com.galvotix.sensorkit.device

import kotlinx.serialization.Serializable

/**
 * Platform identifier.
 */
@Serializable
public enum class Platform {
    ANDROID,
    IOS,
    JVM,
    WATCHOS,
    WEAR_OS,
}
