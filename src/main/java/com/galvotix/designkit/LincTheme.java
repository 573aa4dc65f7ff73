/*
 * Reads the current seed color and personality from the composer using locals exposed by
 * LincThemeKt, so both values follow whatever the surrounding composition supplies.
 */
package com.galvotix.designkit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

public final class LincTheme {
    public static final int $stable = 0;
    public static final LincTheme INSTANCE = new LincTheme();

    private LincTheme() {
    }

    public final long getSeedColor(Composer composer, int i) {
        // Throws ClassCastException if the composer is not a GapComposer.
        GapComposer composerImpl = (GapComposer) composer;
        return LincInterop.colorValue(composerImpl.consume(LincThemeKt.getLocalLincSeedColor()));
    }

    public final LincPersonality getPersonality(Composer composer, int i) {
        GapComposer composerImpl = (GapComposer) composer;
        // Uses the same GapComposer cast as getSeedColor. The consumed value is then cast to
        // LincPersonality, so a local holding another type throws ClassCastException here.
        return (LincPersonality) composerImpl.consume(LincThemeKt.getLocalLincPersonality());
    }
}
