@file:JvmName("RawAccelDataKt")

package com.galvotix.sensorkit.motion

import com.galvotix.sensorkit.core.OrientationMath

/**
 * Pitch and roll derived from the gravity vector of this reading.
 */
fun RawAccelData.pitchRoll(): Pair<Float, Float> =
    OrientationMath.pitchRollFromGravity(x, y, z)

/**
 * Tilt of this reading relative to gravity, computed by
 * [OrientationMath.tiltFromGravityRelative].
 */
fun RawAccelData.tiltGravityRelative(gravity: Float = 2.0f): Pair<Float, Float> =
    OrientationMath.tiltFromGravityRelative(x, y, z, gravity)
