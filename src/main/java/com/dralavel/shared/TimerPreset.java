package com.dralavel.shared;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.EnumsKt;

/**
 * Countdown preset of a timed session; the same constant names as the app's CountdownDuration,
 * which looks a preset up by name.
 */
public enum TimerPreset {
    OFF,
    SECONDS_60,
    SECONDS_90,
    SECONDS_120,
    CUSTOM;

    public static final TimerPreset$Companion Companion = new TimerPreset$Companion();

    /**
     * Built on first use; read by TimerPreset$Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createSimpleEnumSerializer("com.dralavel.shared.TimerPreset", values()));
}
