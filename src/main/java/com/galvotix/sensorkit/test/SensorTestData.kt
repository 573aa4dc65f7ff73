package com.galvotix.sensorkit.test

import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.RawAccelData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin

/**
 * Pre-built sensor test fixtures.
 */
object SensorTestData {

    // ── Single-frame signals ────────────────────────────────────────────────

    /** Completely still, flat on table. */
    fun flatAndStill(timestamp: Long = 0L) = FusedMotionData(
        linearX = 0f, linearY = 0f, linearZ = 0f,
        roll = RollRadians(0f), pitch = PitchRadians(0f), yaw = YawRadians(0f),
        timestamp = timestamp,
        qx = 0f, qy = 0f, qz = 0f,
        qw = 1.0f,
    )

    /** Slowly tilted 5° pitch. */
    fun slowTilt(timestamp: Long = 0L) = FusedMotionData(
        linearX = 0f, linearY = 0f, linearZ = 0f,
        roll = RollRadians(0f), pitch = PitchRadians(0.0873f), yaw = YawRadians(0f), // 5°
        timestamp = timestamp,
        qx = 0.0436f, qy = 0f, qz = 0f,
        qw = 0.999f,
    )

    /** Tilted hold. */
    fun tiltedHold(timestamp: Long = 0L) = FusedMotionData(
        linearX = 0f, linearY = 0f, linearZ = 0f,
        roll = RollRadians(0.1745f), pitch = PitchRadians(0.2618f), yaw = YawRadians(0f), // 10° roll, 15° pitch
        timestamp = timestamp,
        qx = 0.0872f, qy = 0.1305f, qz = 0f,
        qw = 0.9877f,
    )

    /** Heavy shake. */
    fun shaking(timestamp: Long = 0L) = FusedMotionData(
        linearX = 3.5f, linearY = -2.8f, linearZ = 4.2f,
        roll = RollRadians(0.35f), pitch = PitchRadians(-0.52f), yaw = YawRadians(0.1f),
        timestamp = timestamp,
        qx = 0.17f, qy = -0.26f, qz = 0.05f,
        qw = 0.95f,
    )

    // ── Raw accel fixtures ──────────────────────────────────────────────────

    /** Phone flat on table — Z axis defines vertical. */
    fun rawFlat(timestamp: Long = 0L) = RawAccelData(
        x = 0f, y = 0f, z = 9.81f, timestamp = timestamp,
    )

    /** Phone tilted 15° forward. */
    fun rawTilted(timestamp: Long = 0L) = RawAccelData(
        x = 0f, y = 2.54f, z = 9.47f, timestamp = timestamp,
    )

    /** Phone tilted 45° to the right, gravity split between X and Z. */
    fun rawTiltedRight(timestamp: Long = 0L) = RawAccelData(
        x = 6.94f, y = 0f, z = 6.94f, timestamp = timestamp,
    )

    // ── Flows ───────────────────────────────────────────────────────────────

    fun flatAndStillFlow(): Flow<FusedMotionData> = flow {
        var t = 0L
        // This flow is endless, so tests must bound it, for example with take(n).
        while (true) {
            emit(flatAndStill(t))
            // The timestamp advances after emit, so the first frame is at 0. A step of 33,000,000
            // matches the documented 60 frames ≈ 2 s at 30 fps.
            t += 33_000_000L
        }
    }

    fun stillAccelFlow(): Flow<RawAccelData> = flow {
        var t = 0L
        while (true) {
            emit(rawFlat(t))
            t += 33_000_000L
        }
    }

    // ── Tilt sequence ───────────────────────────────────────────────────────

    /**
     * Generates a sequence of [FusedMotionData] frames showing a linear tilt
     * progression from 0° to [maxRadians] on the pitch axis.
     *
     * @param durationSamples Number of samples in the sequence.
     * @param maxRadians       Maximum pitch tilt at the end. Defaults to 30° (0.5236 rad).
     */
    fun tiltSequence(
        durationSamples: Int = 60,
        maxRadians: Float = 0.5236f,
    ): List<FusedMotionData> = (0 until durationSamples).map { i ->
        val progress = i.toFloat() / (durationSamples - 1)
        // progress runs from 0 to 1 inclusive, so the last frame reaches exactly maxRadians. A
        // durationSamples of 1 makes the divisor 0 and progress NaN.
        val pitch = maxRadians * progress
        // At the 30° end, pitch / 2 = 0.2618, giving qx ≈ 0.2588 and qw ≈
        // 0.9659.
        FusedMotionData(
            linearX = 0f, linearY = 0f, linearZ = 0f,
            roll = RollRadians(0f),
            pitch = PitchRadians(pitch),
            yaw = YawRadians(0f),
            timestamp = i * 33_000_000L,
            qx = sin(pitch / 2),
            qy = 0f,
            qz = 0f,
            qw = cos(pitch / 2),
        )
    }

    /**
     * Emits a sequence of tilt frames linearly progressing over [durationSamples],
     * then keeps emitting the final frame.
     *
     * @param maxDegrees Maximum pitch angle in degrees. Defaults to 30°.
     * @param durationSamples Number of frames to emit. Defaults to 60 (2s at 30fps).
     */
    fun tiltSequenceFlow(
        maxDegrees: Float = 30f,
        durationSamples: Int = 60,
    ): Flow<FusedMotionData> = flow {
        // 30° × π / 180 ≈ 0.5236 rad, the same as tiltSequence's own default.
        val radians = maxDegrees * Math.PI.toFloat() / 180f
        // Emit full sequence once, then keep emitting the last frame
        val sequence = tiltSequence(durationSamples, radians)
        sequence.forEach { emit(it) }
        // last() throws NoSuchElementException when durationSamples is 0 and the list is empty.
        val last = sequence.last()
        // Then settle at the held end position
        var t = last.timestamp
        // This loop never completes, so collectors must cancel or use take().
        while (true) {
            t += 33_000_000L
            emit(last.copy(timestamp = t))
        }
    }

    fun shakingFlow(): Flow<FusedMotionData> = flow {
        var t = 0L
        while (true) {
            emit(shaking(t))
            t += 33_000_000L
        }
    }

    /** Simulates a realistic shooting session with motion and recovery. */
    fun shootingSessionFlow(): Flow<FusedMotionData> = flow {
        // The four phases give 60 + 5 + 45 + 40 = 150 frames, and unlike the other flows this one
        // completes.
        var t = 0L

        // Phase 1: Pre-shoot stable (~2s)
        repeat(60) { i ->
            val jitter = sin(i * 0.6f) * 0.002f
            // Jitter stays within ±0.002, and pitch carries a constant 0.01 rad offset on top of
            // it.
            emit(FusedMotionData(
                linearX = jitter, linearY = jitter, linearZ = 0f,
                roll = RollRadians(jitter), pitch = PitchRadians(jitter + 0.01f), yaw = YawRadians(0f),
                timestamp = t,
                qx = 0f, qy = 0f, qz = 0f,
                qw = 1f,
            ))
            t += 33_000_000L
        }

        // Phase 2: Shake impulse (~0.15s)
        repeat(5) {
            // All five impulse frames are identical apart from the timestamp.
            emit(shaking(timestamp = t))
            t += 33_000_000L
        }

        // Phase 3: Convergence settling (~1.5s)
        repeat(45) { i ->
            val decay = exp(-i * 0.1f)
            // The envelope is 0.1 at i = 0 and about 0.1 × exp(-4.4) ≈ 0.0012 by i = 44. sin(0)
            // makes the first frame exactly 0.
            val wobble = decay * 0.1f * sin(i * 0.8f)
            emit(FusedMotionData(
                linearX = wobble, linearY = wobble * 0.5f, linearZ = 0f,
                roll = RollRadians(wobble * 0.3f), pitch = PitchRadians(wobble), yaw = YawRadians(0f),
                timestamp = t,
                qx = 0f, qy = 0f, qz = 0f,
                qw = 1f,
            ))
            t += 33_000_000L
        }

        // Phase 4: Post-shoot stable
        repeat(40) {
            emit(flatAndStill(timestamp = t))
            t += 33_000_000L
        }
    }

    /** Simulates walking motion — periodic lateral sway and vertical bob. */
    fun walkingMotionFlow(): Flow<FusedMotionData> = flow {
        var t = 0L
        var frame = 0

        while (true) {
            // Phase wraps every 15 frames. bobZ uses phase × 2, so it cycles twice per step, every
            // 7.5 frames.
            val phase = frame * 2f * Math.PI.toFloat() / 15f   // one step cycle every 15 frames
            val swayX = sin(phase) * 0.3f   // lateral sway
            val bobZ  = sin(phase * 2) * 0.5f  // vertical bob
            val riseY = sin(phase) * 1.2f   // forward rise/drop

            emit(FusedMotionData(
                linearX = swayX,
                linearY = riseY,
                linearZ = bobZ,
                roll  = RollRadians  (sin(phase) * 0.05f),
                pitch = PitchRadians (sin(phase) * 0.08f),
                yaw   = YawRadians   (0f),
                timestamp = t,
                qx = sin(phase) * 0.04f,
                qy = 0f,
                qz = 0f,
                qw = 1f,
            ))

            t += 33_000_000L
            frame++
        }
    }
}
