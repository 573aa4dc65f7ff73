package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/**
 * Origin of a sensor probe.
 */
@Serializable
enum class ProbeSource { QUICK_CHECK, DEEP_AUDIT }
