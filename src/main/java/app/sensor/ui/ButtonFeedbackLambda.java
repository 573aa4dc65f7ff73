/*
 * Restart closure that calls SensorUiKt.DismissibleBanner again with the arguments captured from
 * the first call, so Compose can recompose that banner on its own.
 */
package app.sensor.ui;

import base.Unit;

import functions.ComposableFunction;
import functions.ValueProvider;

import runtime.Composer;
import runtime.ComposerUtils;

import ui.Modifier2;

public final class ButtonFeedbackLambda implements ComposableFunction {
    public final String text;
    public final ValueProvider showFeedback;
    public final Modifier2 onDismiss;
    public final long color;
    public final BannerStyle showCancelIcon;
    public final boolean enabled;
    public final int index;
    public final int size;

    public ButtonFeedbackLambda(String text, ValueProvider showFeedback, Modifier2 onDismiss, long color, BannerStyle showCancelIcon, boolean enabled, int index, int size) {
        this.text = text;
        this.showFeedback = showFeedback;
        this.onDismiss = onDismiss;
        this.color = color;
        this.showCancelIcon = showCancelIcon;
        this.enabled = enabled;
        this.index = index;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is set on the captured changed value before it is adjusted for the restarted
        // call. The integer passed in by the composer is read but not used.
        int changedFlags = ComposerUtils.updateChangedFlags(this.index | 1);
        int size = this.size;
        SensorUiKt.DismissibleBanner(this.text, this.showFeedback, this.onDismiss, this.color, this.showCancelIcon, this.enabled, composer, changedFlags, size);
        return Unit.INSTANCE;
    }
}
