/*
 * Profiling settings; defaults enable profiling with 100 samples, no reporter or store, and
 * capability probes off.
 */
package com.galvotix.sensorkit.profile

data class ProfilingConfig(
    val enabled: Boolean = true,
    val sampleCount: Int = 100,
    val reporter: ProfileReporter? = null,
    val store: ProfileStore? = null,
    val forceReprofile: Boolean = false,
    val includeCapabilityProbes: Boolean = false,
    val capabilityCaptureMs: Long = 5000L,
)
