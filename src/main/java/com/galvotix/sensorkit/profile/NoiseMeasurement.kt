/*
 * Serializable holder for one standard deviation on each of the X, Y and Z axes.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
data class NoiseMeasurement(val stdDevX: Float, val stdDevY: Float, val stdDevZ: Float)
