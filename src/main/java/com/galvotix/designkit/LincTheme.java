package com.galvotix.designkit;

import graphics.ColorUtils;

import runtime.Composer;
import runtime.ComposerImpl;

/**
 * Reads the seed color and personality supplied through composition locals.
 */
public final class LincTheme {
    public static final int $stable = 0;
    public static final LincTheme INSTANCE = new LincTheme();

    private LincTheme() {
    }

    public final long getSeedColor(Composer composer, int i) {
        // Throws ClassCastException if the composer is not a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return ((ColorUtils) composerImpl.resolve(LincThemeKt.getLocalLincSeedColor())).value;
    }

    public final LincPersonality getPersonality(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Returns whatever personality the nearest provider of the local supplies.
        return (LincPersonality) composerImpl.resolve(LincThemeKt.getLocalLincPersonality());
    }
}
