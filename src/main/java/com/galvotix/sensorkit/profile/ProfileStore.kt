package com.galvotix.sensorkit.profile

/**
 * Platform-specific persistence for sensor profiles.
 */
interface ProfileStore {
    /**
     * Both calls suspend. Load is keyed by device fingerprint.
     */
    suspend fun save(profile: SensorProfile)

    suspend fun load(fingerprint: DeviceFingerprint): SensorProfile?
}
