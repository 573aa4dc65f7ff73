package com.galvotix.sensorkit.physics

/**
 * Immutable state of a single tilt-driven body.
 *
 * Position is expressed in normalized coordinates (`0f..1f`).
 * Velocity is measured in normalized units per integration step.
 */
public data class TiltPhysicsState(
    val x: Float,
    val y: Float,
    val vx: Float,
    val vy: Float,
)
