package com.dralavel.shared.fusion

import kotlinx.serialization.Serializable

/**
 * Serializable session events. Every event carries its timestamp relative to the
 * start of the session in nanoseconds:
 * - video markers
 * - phone IMU (attitude, linear acceleration, wobble)
 * - watch IMU
 * - watch heart rate
 * - environment readings
 * - audio events
 */
sealed class FusionEvent {
    /**
     * Both times are in nanoseconds but are separate fields: sessionRelativeNs is on the session
     * clock and mediaOffsetNs is stored as given, not derived from it. No field has a default, so
     * kotlinx.serialization rejects input that lacks any of the three. markerType is a free
     * String, so any value round-trips without being checked.
     */
    @Serializable
    data class VideoMark(
        val sessionRelativeNs: Long,
        val markerType: String,
        val mediaOffsetNs: Long,
    )

    /**
     * @param pitchRad, yawRad, rollRad   device attitude in radians
     * @param linearX, linearY, linearZ   linear acceleration per axis
     * @param wobbleMoa                   wobble in MOA
     */
    @Serializable
    data class PhoneImu(
        val sessionRelativeNs: Long,
        val pitchRad: Float,
        val yawRad: Float,
        val rollRad: Float,
        val linearX: Float,
        val linearY: Float,
        val linearZ: Float,
        val wobbleMoa: Float,
    )

    @Serializable
    data class WatchImu(
        val sessionRelativeNs: Long,
    )

    /**
     * @param bpm   heart rate in beats per minute
     * @param rrMs  optional RR interval in milliseconds
     */
    @Serializable
    data class WatchHr(
        val sessionRelativeNs: Long,
        val bpm: Int,
        val rrMs: Long? = null,
    )

    /**
     * Environment readings; each value is optional.
     */
    @Serializable
    data class Env(
        val sessionRelativeNs: Long,
        val temperatureC: Float? = null,
        val windSpeedMps: Float? = null,
        val pressureHpa: Float? = null,
    )

    /**
     * @param durationNs     duration of the audio event in nanoseconds
     * @param onsetDetected  whether an onset was detected
     */
    @Serializable
    data class Audio(
        val sessionRelativeNs: Long,
        val durationNs: Long,
        val onsetDetected: Boolean = false,
    )
}
