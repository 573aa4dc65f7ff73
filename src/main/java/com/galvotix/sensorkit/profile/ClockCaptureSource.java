package com.galvotix.sensorkit.profile;

import O6.Continuation;

import java.util.List;

/**
 * Platform adapter for clock capture.
 */
public interface ClockCaptureSource {
    /**
     * @param sensorType sensor type to timestamp.
     * @param captureDurationMs duration of capture in milliseconds.
     */
    Object capture(ProbeSensorType sensorType, long captureDurationMs, Continuation $completion);

    /**
     * The Continuation argument on capture makes it a suspend call. hardwareInfo is plain and
     * synchronous.
     */
    List<SensorHardwareSpec> hardwareInfo();
}
