package com.galvotix.sensorkit.profile;

import O6.Continuation;

/**
 * Platform-specific profile reporting.
 */
public interface ProfileReporter {
    /**
     * The trailing Continuation makes this a suspend function.
     */
    Object report(SensorProfile profile, Continuation $completion);
}
