package com.galvotix.sensorkit.profile;

import O6.Continuation;

/**
 * Platform-specific persistence for sensor profiles.
 */
public interface ProfileStore {
    /**
     * Both calls suspend. Load is keyed by device fingerprint.
     */
    Object save(SensorProfile profile, Continuation $completion);

    Object load(DeviceFingerprint fingerprint, Continuation $completion);
}
