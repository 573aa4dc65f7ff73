/*
 * Bundles one processSample result: hold state, level flag and velocity in degrees per second.
 */
package com.galvotix.sensorkit.session

data class HoldReading(val holdState: HoldState, val isLeveled: Boolean, val angularVelocityDegPerSec: Float)
