package com.dralavel.shared

import kotlinx.serialization.Serializable

/**
 * Optional per-shot metrics default to null, so data without them still decodes. Timestamps are
 * milliseconds, unlike the nanosecond heart-rate samples.
 */
@Serializable
data class ShotData(
    val number: Int,
    val timestampMs: Long,
    val wobbleMoa: Float,
    val smoothedWobbleMoa: Float = 0f,
    val isStable: Boolean = false,
    /** Peak acceleration at the shot. */
    val peakAcceleration: Float? = null,
    /** Wobble before the shot (MOA). */
    val preWobbleMoa: Float? = null,
    /** Recovery time after the shot (ms). */
    val recoveryTimeMs: Long? = null,
    /** Settle offset after the shot (mils). */
    val settleOffsetMil: Float? = null,
    /** Follow-through time (ms). */
    val followThroughMs: Long? = null,
    /** Cant at the shot (rad). */
    val cantAtShotRad: Float? = null,
    /** Rest pitch (rad). */
    val restPitchRad: Float? = null,
)
