package com.galvotix.xraykit

import androidx.compose.runtime.Composable

/**
 * Defines when and how the bug report flow is triggered.
 *
 * @see XrayConfig
 */
public sealed class XrayKitTrigger {
    /**
     * Triggers on device shake detection.
     *
     * @param thresholdG Acceleration threshold in g-forces (default: 2.7f).
     * @param requiredShakes Number of shakes required within the time window (default: 3).
     * @param windowMs Time window in ms for counting shakes (default: 500).
     * @param debounceMs Minimum debounce interval between triggers in ms (default: 3000).
     * @param enabled Whether shake detection is listening (default: true).
     */
    public data class Shake(
        val thresholdG: Float = 2.7f,
        val requiredShakes: Int = 3,
        val windowMs: Long = 500L,
        val debounceMs: Long = 3_000L,
        val enabled: Boolean = true,
    ) : XrayKitTrigger()

    /**
     * Triggers on tap of a floating action button.
     *
     * @param icon Optional custom icon composable.
     * @param enabled Whether the FAB is visible (default: true).
     * @param shakeEnabled If true, also triggers on shake (default: false).
     * @param shakeThresholdG Acceleration threshold when shake is also enabled.
     * @param verticalPosition Initial vertical position from top (0.0-1.0, default: 0.33f).
     */
    public data class FloatingFab(
        val icon: (@Composable () -> Unit)? = null,
        val enabled: Boolean = true,
        val shakeEnabled: Boolean = false,
        val shakeThresholdG: Float = 2.7f,
        val verticalPosition: Float = 0.33f,
    ) : XrayKitTrigger()

    /**
     * No automatic trigger. Developer calls `XrayReporter.get().trigger()` manually.
     */
    public data object ManualOnly : XrayKitTrigger()
}
