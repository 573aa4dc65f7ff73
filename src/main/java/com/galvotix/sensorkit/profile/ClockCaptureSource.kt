package com.galvotix.sensorkit.profile

/**
 * Platform adapter for clock capture.
 */
interface ClockCaptureSource {
    /**
     * @param sensorType sensor type to timestamp.
     * @param captureDurationMs duration of capture in milliseconds.
     */
    suspend fun capture(sensorType: ProbeSensorType, captureDurationMs: Long): ClockCaptureResult?

    /**
     * The Continuation argument on capture makes it a suspend call. hardwareInfo is plain and
     * synchronous.
     */
    fun hardwareInfo(): List<SensorHardwareSpec>
}
