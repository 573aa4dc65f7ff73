package com.galvotix.sensorkit.core

import com.galvotix.sensorkit.motion.FusedMotionData

/*
 *   ROT_Z_90  = [0, 0, sqrt(2)/2, sqrt(2)/2]     // 90° around Z axis
 *   ROT_Z_180 = [0, 0, 1, 0]                     // 180°
 *   ROT_Z_270 = [0, 0, -sqrt(2)/2, sqrt(2)/2]    // 270°
 */
private val SQRT2_OVER_2 = kotlin.math.sqrt(2.0f) / 2.0f

/**
 * Each is (0, 0, sin(θ/2), cos(θ/2)) for a turn θ about z; the 270° entry is the negation of (0,
 * 0, 0.7071, -0.7071), the same rotation with w ≥ 0.
 */
private val ROT_Z_90  = Quaternion( 0f, 0f,  SQRT2_OVER_2, SQRT2_OVER_2)
private val ROT_Z_180 = Quaternion( 0f, 0f,  1f           , 0f)
private val ROT_Z_270 = Quaternion( 0f, 0f, -SQRT2_OVER_2, SQRT2_OVER_2)

/**
 * Remaps a [FusedMotionData] to the **screen frame** for the given orientation.
 *
 * Portrait [ScreenOrientation.PORTRAIT_0] is the fast path — returns [data]
 * unmodified.
 */
fun FusedMotionData.remapToScreen(orientation: ScreenOrientation): FusedMotionData {
    // Returns the same instance, not a copy.
    if (orientation == ScreenOrientation.PORTRAIT_0) return this   // fast path

    val (remappedPitch, remappedRoll) = remapEuler(this, orientation)
    // The turn is about z, so only x and y are rotated; LANDSCAPE_90 maps (1, 0) to (0, -1).
    val (lx, ly) = rotateInPlane(linearX,  linearY,  orientation)
    val (gx, gy) = rotateInPlane(gravityX, gravityY, orientation)

    // Canonical order q = (qx, qy, qz, qw). Multiplication order matters:
    // the screen rotation (outer left) times the raw quaternion.
    val q = zRotationQuaternion(orientation) * Quaternion(qx, qy, qz, qw)

    return copy(
        pitch     = remappedPitch,
        roll      = remappedRoll,
        qx        = q.x,
        qy        = q.y,
        qz        = q.z,
        qw        = q.w,
        linearX   = lx,
        linearY   = ly,
        gravityX  = gx,
        gravityY  = gy
    )
}

// ---- helpers (private) ----

private fun remapEuler(
    data: FusedMotionData,
    orientation: ScreenOrientation
): Pair<PitchRadians, RollRadians> = when (orientation) {
    // Unreachable from remapToScreen because of its fast path, but needed to keep the when
    // exhaustive.
    ScreenOrientation.PORTRAIT_0      -> data.pitch to data.roll
    ScreenOrientation.LANDSCAPE_90    -> PitchRadians(-data.roll.value)   to RollRadians( data.pitch.value)
    ScreenOrientation.PORTRAIT_180    -> PitchRadians(-data.pitch.value)  to RollRadians(-data.roll.value)
    ScreenOrientation.LANDSCAPE_270   -> PitchRadians( data.roll.value)   to RollRadians(-data.pitch.value)
}

private fun rotateInPlane(x: Float, y: Float, orientation: ScreenOrientation): Pair<Float, Float> =
    when (orientation) {
        ScreenOrientation.PORTRAIT_0    -> x to y
        ScreenOrientation.LANDSCAPE_90  -> y            to -x
        ScreenOrientation.PORTRAIT_180  -> -x           to -y
        ScreenOrientation.LANDSCAPE_270 -> -y           to  x
    }

private fun zRotationQuaternion(orientation: ScreenOrientation): Quaternion = when (orientation) {
    ScreenOrientation.PORTRAIT_0    -> Quaternion.IDENTITY
    ScreenOrientation.LANDSCAPE_90  -> ROT_Z_90
    ScreenOrientation.PORTRAIT_180  -> ROT_Z_180
    ScreenOrientation.LANDSCAPE_270 -> ROT_Z_270
}
