package com.galvotix.sensorkit.motion;

import q7.P_2;

/**
 * Source of raw acceleration data.
 */
public interface RawAccelDataSource {
    /**
     * Start and stop bracket delivery; availability can be checked without starting.
     */
    void start();

    void stop();

    P_2 getData();

    boolean isAvailable();
}
