package com.galvotix.sensorkit.device

import android.os.Build

/**
 * Provides device information read from [Build].
 *
 * Collects device-specific information including manufacturer, model, hardware details,
 * OS version, and a device identifier.
 */
public class DeviceInfo(
    private val platformOverride: Platform? = null,
) {
    /**
     * Platform identifier; defaults to [Platform.ANDROID] unless overridden.
     */
    public val platform: Platform
        get() = platformOverride ?: Platform.ANDROID

    /**
     * Device manufacturer, or "Unknown".
     */
    public val manufacturer: String
        get() = Build.MANUFACTURER ?: "Unknown"

    /**
     * Device model name, or "Unknown".
     */
    public val model: String
        get() = Build.MODEL ?: "Unknown"

    /**
     * Android SDK version as integer.
     */
    public val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * Android OS version string, or "Unknown".
     */
    public val osVersion: String
        get() = Build.VERSION.RELEASE ?: "Unknown"

    /**
     * Device hardware name, or "Unknown".
     */
    public val hardware: String
        get() = Build.HARDWARE ?: "Unknown"

    /**
     * Device brand, or "Unknown".
     */
    public val brand: String
        get() = Build.BRAND ?: "Unknown"

    /**
     * Device identifier.
     * Format: "manufacturer:model" (normalized to lowercase).
     */
    public val deviceIdentifier: String
        get() = "${manufacturer.lowercase().trim()}:${model.lowercase().trim()}"
}
