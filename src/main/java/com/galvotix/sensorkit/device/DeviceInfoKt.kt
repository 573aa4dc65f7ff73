@file:JvmName("DeviceInfoKt")

package com.galvotix.sensorkit.device

/**
 * Returns a formatted string representation of device information.
 *
 * @return Multi-line string with device details
 */
public fun DeviceInfo.toSummaryString(): String =
    buildString {
        appendLine("Platform: $platform")
        appendLine("Manufacturer: $manufacturer")
        appendLine("Model: $model")
        appendLine("Brand: $brand")
        appendLine("Hardware: $hardware")
        appendLine("OS Version: $osVersion (SDK $sdkVersion)")
        // The last line uses append, not appendLine, so the summary has no trailing newline.
        append("Device ID: $deviceIdentifier")
    }
