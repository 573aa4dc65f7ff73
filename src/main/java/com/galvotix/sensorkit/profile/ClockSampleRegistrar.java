package com.galvotix.sensorkit.profile;

import a7.Function0;
import a7.Function1;

/**
 * Registers a clock sample callback for a sensor type.
 *
 * @see ClockCaptureSource
 */
public interface ClockSampleRegistrar {
    /**
     * The callback takes one argument, and registration returns a zero-argument function.
     */
    Function0 register(ProbeSensorType sensorType, Function1 callback);
}
