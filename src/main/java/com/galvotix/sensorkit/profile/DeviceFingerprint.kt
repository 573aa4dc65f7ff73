package com.galvotix.sensorkit.profile

import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.device.Platform
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * A normalized identifier for a device derived from its [DeviceInfo].
 *
 * The fingerprint collapses a [DeviceInfo] into manufacturer, model, hardware, OS version,
 * SDK version, and [Platform].
 *
 * When built with [from], the manufacturer, model, and hardware fields are lowercased and trimmed.
 *
 * @property manufacturer Normalized device manufacturer.
 * @property model Normalized device model.
 * @property hardware Normalized hardware identifier.
 * @property osVersion The device OS version string as reported on the device.
 * @property sdkVersion The SDK level reported by the device.
 * @property platform The device [Platform].
 */
@Serializable
public data class DeviceFingerprint(
    public val manufacturer: String,
    public val model: String,
    public val hardware: String,
    public val osVersion: String,
    public val sdkVersion: Int,
    public val platform: Platform,
) {
    /**
     * A string key built from this fingerprint.
     *
     * Combines all fingerprint fields into a single colon-delimited string.
     *
     * @return The key for this fingerprint.
     */
    public fun hashKey(): String =
        "$manufacturer:$model:$hardware:$osVersion:$sdkVersion:$platform"

    /**
     * Only manufacturer, model and hardware are normalized here; osVersion is kept as reported.
     * Because the constructor does no normalizing, `DeviceFingerprint("Acme", …)` and `from()` on
     * the same device are unequal and give different hashKey values. Locale.ROOT keeps lowercasing
     * independent of the device's default locale, for example the Turkish dotted/dotless i.
     */
    public companion object {
        /**
         * Builds a [DeviceFingerprint] from a device's static [DeviceInfo], normalizing its
         * manufacturer, model, and hardware to lowercase and trimmed form.
         *
         * @param deviceInfo The device information to normalize.
         * @return The normalized [DeviceFingerprint].
         */
        public fun from(deviceInfo: DeviceInfo): DeviceFingerprint = DeviceFingerprint(
            manufacturer = deviceInfo.manufacturer.lowercase(Locale.ROOT).trim(),
            model = deviceInfo.model.lowercase(Locale.ROOT).trim(),
            hardware = deviceInfo.hardware.lowercase(Locale.ROOT).trim(),
            osVersion = deviceInfo.osVersion,
            sdkVersion = deviceInfo.sdkVersion,
            platform = deviceInfo.platform,
        )
    }
}
