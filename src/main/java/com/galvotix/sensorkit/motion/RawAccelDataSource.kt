package com.galvotix.sensorkit.motion

import kotlinx.coroutines.flow.SharedFlow

/**
 * Source of raw acceleration data.
 */
interface RawAccelDataSource {
    /**
     * Start and stop bracket delivery; availability can be checked without starting.
     */
    fun start()

    fun stop()

    val data: SharedFlow<RawAccelData>

    val isAvailable: Boolean
}
