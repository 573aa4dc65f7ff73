package com.galvotix.sensorkit.profile

/**
 * Platform-specific profile reporting.
 */
interface ProfileReporter {
    /**
     * The trailing Continuation makes this a suspend function.
     */
    suspend fun report(profile: SensorProfile)
}
