package com.galvotix.sensorkit.motion;

import q7.P_2;

/**
 * Source of fused motion data.
 */
public interface MotionDataSource {
    /**
     * Fused data, sensor error and measured rate are each exposed as a P_2.
     */
    void start();

    void stop();

    P_2 getFusedMotionData();

    P_2 getSensorError();

    boolean isSensorAvailable();

    P_2 getMeasuredSampleRateHz();

    /**
     * Enables or disables the watchdog.
     */
    void setWatchdogEnabled(boolean enabled);
}
