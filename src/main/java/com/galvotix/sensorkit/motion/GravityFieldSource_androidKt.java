package com.galvotix.sensorkit.motion;

/**
 * Gravity field source for this platform.
 *
 * - Android: RAW_ACCELEROMETER
 */
public final class GravityFieldSource_androidKt {
    /**
     * Android always reports raw accelerometer data; this never changes at runtime.
     */
    private static final GravityFieldSource platformGravityFieldSource = GravityFieldSource.RAW_ACCELEROMETER;

    public static final GravityFieldSource getPlatformGravityFieldSource() {
        return platformGravityFieldSource;
    }
}
