/*
 * Serializable enum of the three sensor kinds a probe can cover.
 */
package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

@Serializable
enum class ProbeSensorType { ACCEL, GYRO, ROTATION }
