package com.galvotix.sensorkit.physics

/**
 * Immutable tuning parameters for [TiltPhysicsIntegrator].
 *
 * All spatial quantities use normalized coordinates (0f..1f).
 *
 * @param sensitivity acceleration applied per unit tilt input and per second;
 *   larger values make the ball react more strongly to tilt.
 * @param friction per-step velocity multiplier in 0..1; lower values slow the ball down faster.
 * @param bounceDamping velocity retention factor in 0..1 applied on wall reflection.
 * @param maxSpeed per-step speed ceiling in normalized units; clamps fast tilts to a limit.
 * @param deadZone per-axis absolute tilt below which input is treated as zero.
 * @param edgeRepulsion maximum quadratic repulsion added to the velocity near walls.
 * @param edgeZone edge band width over which [edgeRepulsion] tapers to zero.
 * @param radius ball radius in normalized units; also the inset used to keep the body visible.
 */
public data class TiltPhysicsConfig(
    val sensitivity: Float = 0.06f,
    val friction: Float = 0.94f,
    val bounceDamping: Float = 0.3f,
    val maxSpeed: Float = 0.02f,
    val deadZone: Float = 0.15f,
    val edgeRepulsion: Float = 0.0015f,
    val edgeZone: Float = 0.15f,
    val radius: Float = 0.04f,
) {
    init {
        require(sensitivity > 0f) { "sensitivity must be > 0, was $sensitivity" }
        // A friction above 1 would grow velocity on every step.
        require(friction in 0f..1f) { "friction must be in 0..1, was $friction" }
        require(bounceDamping in 0f..1f) { "bounceDamping must be in 0..1, was $bounceDamping" }
        // The speed clamp rescales velocity to maxSpeed, so it must be positive.
        require(maxSpeed > 0f) { "maxSpeed must be > 0, was $maxSpeed" }
        require(deadZone >= 0f) { "deadZone must be >= 0, was $deadZone" }
        require(edgeRepulsion >= 0f) { "edgeRepulsion must be >= 0, was $edgeRepulsion" }
        // edgeZone is a divisor in the edge-force taper, so zero is rejected.
        require(edgeZone > 0f) { "edgeZone must be > 0, was $edgeZone" }
        // Keeping radius below 0.5 ensures radius < 1 - radius, so the integrator's inner range is
        // not empty.
        require(radius in 0f..<0.5f) { "radius must be in [0, 0.5), was $radius" }
    }
}
