/*
 * Holds a timer's preset, run length and par warning time in seconds, serializable with
 * kotlinx.serialization.
 */
package com.dralavel.shared

import kotlinx.serialization.Serializable
import com.dralavel.shared.TimerPreset

/**
 * Audio and haptic cues default to on when absent from decoded input.
 */
@Serializable
data class TimerConfig(
    val preset: TimerPreset,
    val durationSeconds: Int,
    val parWarningSeconds: Int,
    val audioEnabled: Boolean = true,
    val hapticEnabled: Boolean = true,
)
