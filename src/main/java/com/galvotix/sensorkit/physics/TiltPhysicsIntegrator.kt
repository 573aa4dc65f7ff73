package com.galvotix.sensorkit.physics

import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Pure, deterministic gravity-ball integrator. Owns no mutable state — every
 * [step] call returns a fresh [TiltPhysicsState].
 *
 * Each step computes:
 * 1. Dead-zone-filtered tilt input.
 * 2. Velocity change from tilt (sensitivity * dt) + symmetric quadratic edge repulsion.
 * 3. Velocity multiplied by friction, clamped to `maxSpeed`.
 * 4. Position integration with wall reflection (`bounceDamping`).
 */
public class TiltPhysicsIntegrator(
    private val config: TiltPhysicsConfig = TiltPhysicsConfig(),
) {

    /**
     * Advance [state] by [dtSeconds] with the given tilt inputs.
     * Input values are not clamped.
     *
     * Returns a fresh [TiltPhysicsState]; never mutates [state].
     */
    public fun step(
        state: TiltPhysicsState,
        inputX: Float,
        inputY: Float,
        dtSeconds: Float,
    ): TiltPhysicsState {
        val filteredX = applyDeadZone(inputX)
        val filteredY = applyDeadZone(inputY)

        var vx = state.vx + filteredX * config.sensitivity * dtSeconds
        var vy = state.vy + filteredY * config.sensitivity * dtSeconds

        val radius = config.radius
        val innerLow = radius
        val innerHigh = 1f - radius

        // Repulsion uses the position before this step's move and is not scaled by dtSeconds.
        val ax = edgeForce(state.x, innerLow, innerHigh)
        val ay = edgeForce(state.y, innerLow, innerHigh)
        vx += ax
        vy += ay

        vx *= config.friction
        vy *= config.friction

        val speed = sqrt(vx * vx + vy * vy)
        // Scaling both components together caps speed but keeps direction.
        if (speed > config.maxSpeed) {
            val scale = config.maxSpeed / speed
            vx *= scale
            vy *= scale
        }

        var newX = state.x + vx
        var newY = state.y + vy

        if (newX < innerLow) {
            newX = innerLow
            // abs makes the rebound point inward whatever the sign, so a body already moving
            // inward is not sent back.
            vx = abs(vx) * config.bounceDamping
        }
        if (newX > innerHigh) {
            newX = innerHigh
            vx = -abs(vx) * config.bounceDamping
        }
        if (newY < innerLow) {
            newY = innerLow
            vy = abs(vy) * config.bounceDamping
        }
        if (newY > innerHigh) {
            newY = innerHigh
            vy = -abs(vy) * config.bounceDamping
        }

        return TiltPhysicsState(x = newX, y = newY, vx = vx, vy = vy)
    }

    /**
     * Shifting by deadZone keeps output continuous at the threshold: with 0.15, input 0.4 gives
     * 0.25 and -0.4 gives -0.25.
     */
    private fun applyDeadZone(value: Float): Float = if (abs(value) < config.deadZone) {
        0f
    } else {
        val sign = sign(value)
        value - sign * config.deadZone
    }

    private fun edgeForce(position: Float, innerLow: Float, innerHigh: Float): Float {
        var force = 0f
        val fromLow = position - innerLow
        val fromHigh = innerHigh - position

        if (fromLow < config.edgeZone) {
            // t is 1 at or past the inner edge and 0 at edgeZone away; force scales with t
            // squared, so halfway gives a quarter of edgeRepulsion.
            val t = 1f - (fromLow / config.edgeZone).coerceIn(0f, 1f)
            force += config.edgeRepulsion * t * t
        }
        if (fromHigh < config.edgeZone) {
            val t = 1f - (fromHigh / config.edgeZone).coerceIn(0f, 1f)
            force -= config.edgeRepulsion * t * t
        }
        return force
    }
}
