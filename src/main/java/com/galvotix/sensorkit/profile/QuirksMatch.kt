/*
 * Describes device criteria for a fingerprint: each null field matches any value, and every field
 * that is set must hold.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class QuirksMatch(
    val manufacturer: String? = null,
    val model: String? = null,
    val hardware: String? = null,
    val platform: String? = null,
    val minSdk: Int? = null,
    val maxSdk: Int? = null,
) {
    // Number of criteria that are actually set
    val specificity: Int
        get() = listOfNotNull(manufacturer, model, hardware, platform, minSdk, maxSdk).size

    fun matches(fingerprint: DeviceFingerprint): Boolean {
        // Platform is compared to the lowercased enum name, so only a lowercase string can match;
        // the SDK bounds are inclusive, and an all-null match accepts every fingerprint.
        return listOf(
            manufacturer == null || manufacturer == fingerprint.manufacturer,
            model == null || model == fingerprint.model,
            hardware == null || hardware == fingerprint.hardware,
            platform == null || platform == fingerprint.platform.name.lowercase(),
            minSdk == null || fingerprint.sdkVersion >= minSdk,
            maxSdk == null || fingerprint.sdkVersion <= maxSdk,
        ).all { it }
    }
}
