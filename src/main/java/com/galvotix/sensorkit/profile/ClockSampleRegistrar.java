package com.galvotix.sensorkit.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Registers a clock sample callback for a sensor type.
 *
 * @see ClockCaptureSource
 */
public interface ClockSampleRegistrar {
    /**
     * The callback takes one argument, and registration returns a zero-argument function.
     */
    Function0<Unit> register(ProbeSensorType sensorType, Function1<ClockSampleRecord, Unit> callback);
}
