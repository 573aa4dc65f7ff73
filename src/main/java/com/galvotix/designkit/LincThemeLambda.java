/*
 * Carries the arguments of one of two composable calls and runs the one chosen by variant when
 * invoked with a Composer and a changed value. Each constructor fixes the variant and fills the
 * shared fields, so what firstArg, secondArg and packedValue hold depends on which constructor was
 * used.
 */
package com.galvotix.designkit;

import K6.Unit;

import S0.Composer;
import S0.ComposerUtils;

import a7.ComposableFunction;

import app.util2.StringResources;

import crosshair.VisualFeedbackSettings;

/**
 * Backs two composable lambdas; the variant selects which one runs.
 */
public final class LincThemeLambda implements ComposableFunction {
    public final Object firstArg;
    public final Object secondArg;
    public final long packedValue;
    public final int changedFlags;
    public final int variant;
    public LincThemeLambda(long packedValue, LincPersonality personality, ComposableFunction content, int changedFlags) {
        // Variant 0 stores personality in firstArg and content in secondArg, and invoke casts them
        // back in that order.
        this.variant = 0;
        this.packedValue = packedValue;
        this.firstArg = personality;
        this.secondArg = content;
        this.changedFlags = changedFlags;
    }

    public LincThemeLambda(String path, long fileSize, VisualFeedbackSettings forceCache, int changedFlags) {
        this.variant = 1;
        this.firstArg = path;
        this.packedValue = fileSize;
        this.secondArg = forceCache;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0: {
                return LincThemeKt.recomposeLincTheme(this.packedValue, (LincPersonality) this.firstArg, (ComposableFunction) this.secondArg, this.changedFlags, (Composer) composer, ((Number) changed).intValue());
            }
            default: {
                ((Number) changed).intValue();
                // Builds the flags from the stored changedFlags with the lowest bit set, passed
                // through ComposerUtils.updateChangedFlags, rather than from the changed argument.
                StringResources.render((String) this.firstArg, this.packedValue, (VisualFeedbackSettings) this.secondArg, (Composer) composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
