package com.galvotix.sensorkit.logging;

/**
 * Minimal internal logging facade for SensorKit.
 */
public interface SensorKitLogger {
    /**
     * Warn is the only level this facade offers.
     */
    void warn(String msg);
}
